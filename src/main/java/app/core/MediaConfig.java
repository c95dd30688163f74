package app.core;

/**
 * What a {@link MediaLoader.Factory} makes a loader for.
 */
public interface MediaConfig {
}

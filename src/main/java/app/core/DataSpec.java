package app.core;

/**
 * The data a {@link MediaLoader} is asked to load.
 */
public interface DataSpec {
}

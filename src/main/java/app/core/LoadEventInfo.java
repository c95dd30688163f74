package app.core;

/**
 * What a load event of a {@link MediaEventListener} is about.
 */
public interface LoadEventInfo {
}

package app.core;

/**
 * A value that can be stored in a Bundle.
 */
public interface Bundleable {
}

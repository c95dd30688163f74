package app.core;

/**
 * Writes a log message at a level under a tag.
 */
public interface Logger3 {
    void log(int level, String tag, String message);
}

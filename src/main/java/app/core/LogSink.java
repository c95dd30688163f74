package app.core;

/**
 * Where log messages go; {@code isLoggable} says which it takes.
 */
public interface LogSink {
    boolean isLoggable(int level, String tag);

    void log(int level, String tag, String message);
}

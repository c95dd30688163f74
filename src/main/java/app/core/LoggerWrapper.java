package app.core;

/**
 * The logger a {@link LoggerSink} writes through.
 */
public final class LoggerWrapper {
    private LoggerWrapper() {
    }

    /**
     * A logger that hands each message on to {@code logger}.
     */
    public static Logger3 wrap(Logger3 logger) {
        return logger;
    }
}

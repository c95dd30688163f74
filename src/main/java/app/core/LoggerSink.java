/*
 * Log sink that accepts every level and tag and forwards each message to the logger returned by
 * LoggerWrapper.wrap.
 */
package app.core;

public class LoggerSink implements LogSink {
    public final Logger3 logger;

    public LoggerSink(Logger3 logger) {
        this.logger = LoggerWrapper.wrap(logger);
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        return true;
    }

    @Override
    public void log(int level, String tag, String message) {
        logger.log(level, tag, message);
    }
}

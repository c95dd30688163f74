package app.core;

/**
 * The network layer's log line, written through Logger.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String message) {
        Logger.log("AppLogger", message);
    }
}

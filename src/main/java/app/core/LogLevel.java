package app.core;

/**
 * Sets the android.util.Log priority below which Logger drops lines.
 */
public class LogLevel {
    public static void setLevel(int level) {
        Logger.level = level;
    }
}

package app.core;

import android.util.Log;

/**
 * Logging front of the live plugin and of the log report. It writes only while enabled (LogReport
 * turns it on while it collects logcat) and at or above its own level, and hands lines on to
 * Logger.
 */
public class LogUtils {
    public static final String TAG = "LogUtils";

    public static boolean enabled = false;

    public static int logLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    private static void write(int priority, String tag, String msg) {
        if (enabled && priority >= logLevel) {
            Logger.print(priority, tag, msg);
        }
    }

    public static void log(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        write(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(e));
    }
}

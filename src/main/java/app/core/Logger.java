package app.core;

import android.util.Log;

/**
 * The app's one logger, over android.util.Log. The other logger fronts (DebugLog, LogUtil,
 * LogUtils, Logger2, P2pLogger, UpgradeLogger) hand their lines on to {@link #print}.
 */
public class Logger {
    public static final String TAG = "hltv";

    /**
     * Lines below this android.util.Log priority are dropped; LogLevel sets it.
     */
    public static int level = Log.VERBOSE;

    /**
     * Writes one line whatever the level; each front checks its own level first.
     */
    public static void print(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }

    public static void log(int priority, String tag, String msg) {
        if (priority >= level) {
            print(priority, tag, msg);
        }
    }

    public static void d(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void log(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void error(String msg) {
        log(Log.ERROR, TAG, msg);
    }
}

/*
 * Static aliases for Logger, several names per call: d and debug go to Logger's debug calls, i and
 * info to Logger.info, log and print to Logger.log, and e, logException and printError to
 * Logger.error.
 */
package app.core;

import android.util.Log;

/**
 * Debug logging front; hands every line on to Logger.
 */
public class DebugLog {
    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void e(String msg) {
        Logger.error(msg);
    }

    public static void log(String msg) {
        Logger.log(msg);
    }

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }

    public static void print(String msg) {
        Logger.log(msg);
    }

    /**
     * The throwable reaches Logger.error only as Android's stack-trace text, the same string that
     * printError sends.
     */
    public static void logException(Throwable e) {
        Logger.error(Log.getStackTraceString(e));
    }

    public static void printError(Throwable e) {
        Logger.error(Log.getStackTraceString(e));
    }
}

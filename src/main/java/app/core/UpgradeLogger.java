package app.core;

import android.util.Log;

/**
 * Logging front of the SCE service and its upgrade task. Lines below its level are dropped; the
 * debug mode of ServiceHelper lowers the level to DEBUG. Lines are handed on to Logger.
 */
public class UpgradeLogger {
    public static final String TAG = "SCE";

    public static int level = Log.INFO;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    private static void write(int priority, String msg) {
        if (priority >= level) {
            Logger.print(priority, TAG, msg);
        }
    }

    public static void print(String msg) {
        write(Log.DEBUG, msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, msg);
    }

    public static void error(String msg, Throwable th) {
        write(Log.ERROR, msg + '\n' + Log.getStackTraceString(th));
    }
}

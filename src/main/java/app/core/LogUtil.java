package app.core;

import android.util.Log;

/**
 * Logging front of the live player; hands every line on to Logger.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Logger.log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(e));
    }
}

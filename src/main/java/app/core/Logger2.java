/*
 * Sends the p2p engine's lines to Logger.log under one tag, so Logger's level filter drops
 * anything below it. Each level has a short name and a long name that do the same thing.
 */
package app.core;

import android.util.Log;

import com.google.gson.JsonObject;

/**
 * Logging front of the p2p engine; hands every line on to Logger under the tag "P2P".
 */
public class Logger2 {
    public static final String TAG = "P2P";

    public static void d(String msg) {
        Logger.log(Log.DEBUG, TAG, msg);
    }

    public static void debug(String msg) {
        // Forwards to d, so the short and long names always log alike.
        d(msg);
    }

    public static void i(String msg) {
        Logger.log(Log.INFO, TAG, msg);
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void w(String msg) {
        Logger.log(Log.WARN, TAG, msg);
    }

    public static void warn(String msg) {
        w(msg);
    }

    public static void e(String msg) {
        Logger.log(Log.ERROR, TAG, msg);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void json(JsonObject json) {
        // String.valueOf logs the text "null" for a null object instead of throwing.
        d(String.valueOf(json));
    }
}

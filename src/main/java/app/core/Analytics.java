package app.core;

import android.util.Log;

import java.util.Map;

/**
 * Event tracking. There is no analytics service here: each event is written to the log with its
 * parameters.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    public static void track(String event, Map<String, ?> params) {
        Logger.log(Log.INFO, TAG, event + " " + params);
    }

    public static void logEvent(String event, Map<String, ?> params) {
        track(event, params);
    }

    public static void onEvent(String event, Map<String, ?> params) {
        track(event, params);
    }
}

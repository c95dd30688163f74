package app.core;

import android.util.Log;

/**
 * The user that tracked events belong to. There is no tracking service here: the change is
 * written to the log.
 */
public class TrackingUtils {
    public static void setUser(String userId, Object userTag) {
        Logger.log(Log.INFO, Analytics.TAG, "user " + userId + " tag " + userTag);
    }

    public static void clear() {
        Logger.log(Log.INFO, Analytics.TAG, "user cleared");
    }
}

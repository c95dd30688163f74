/*
 * Keeps one process-wide Context in a static field. setAppContext stores it and rejects null, and
 * getAppContext and its alias getContext return it or throw NullPointerException until a value has
 * been stored.
 */
package app.core;

import android.content.Context;

public final class AppContextHolder {
    public static Context appContext;

    public static Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        throw new NullPointerException("Global application uninitialized");
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context;
            return;
        }
        throw new NullPointerException("Can not use null initialized application context");
    }
}

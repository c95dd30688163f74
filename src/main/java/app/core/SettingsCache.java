package app.core;

import android.content.Context;

/**
 * PrefsStore over the default preferences, with a default for missing ints.
 */
public class SettingsCache extends PrefsStore {
    public SettingsCache(Context context) {
        super(context);
    }

    public int getInt(String key, int defaultValue) {
        return getIntOrDefault(key, defaultValue);
    }
}

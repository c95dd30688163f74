/*
 * Wraps a SharedPreferences file with typed getters that fall back to false, 0 or an empty string,
 * and setters that write through one shared editor and apply asynchronously.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefsStore {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    /**
     * A null context throws IllegalArgumentException; a null or empty name selects the context's
     * default shared preferences instead of a named file.
     */
    public PrefsStore(Context context, String prefsName, int mode) {
        if (context == null) {
            throw new IllegalArgumentException();
        }

        if (TextUtils.isEmpty(prefsName)) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            prefs = context.getSharedPreferences(prefsName, mode);
        }

        // One editor is created here and reused by every put, each of which applies its single
        // change without waiting for disk.
        editor = prefs.edit();
    }

    public PrefsStore(Context context, String prefsName) {
        this(context, prefsName, Context.MODE_PRIVATE);
    }

    public PrefsStore(Context context) {
        this(context, null);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * A missing key returns an empty string, not null.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

}

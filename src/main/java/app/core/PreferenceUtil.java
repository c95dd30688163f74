package app.core;

/**
 * Another name for PrefsUtils.put.
 */
public class PreferenceUtil {
    public static void put(String key, Object value) {
        PrefsUtils.put(key, value);
    }
}

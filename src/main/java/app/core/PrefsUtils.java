package app.core;

/**
 * App-wide preferences without a context: the values of PrefsHelper's file, read and written
 * through the application context.
 */
public class PrefsUtils {
    private static final PrefsHelper helper = new PrefsHelper();

    /**
     * Stores a String, Integer, Long, Float or Boolean; null is skipped.
     */
    public static void put(String key, Object value) {
        helper.put(AppContextHolder.getAppContext(), key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    /**
     * A missing key reads as an empty string.
     */
    public static String getString(String key) {
        return (String) helper.get(AppContextHolder.getAppContext(), key, "");
    }

    public static boolean getBoolean(String key) {
        return (Boolean) helper.get(AppContextHolder.getAppContext(), key, false);
    }

    public static boolean decodeBoolean(String key) {
        return getBoolean(key);
    }
}

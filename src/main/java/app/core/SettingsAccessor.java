/*
 * Static facade that forwards every call. The default value and string lookups go to
 * DefaultSettings, and typed reads with a default, plus bounds for numbers, go to SettingsStore.
 */
package app.core;

public final class SettingsAccessor {

    public static final int getDefaultValue() {
        return DefaultSettings.getDefaultValue();
    }

    /**
     * The default and both bounds are handed over as given, and any clamping happens in
     * SettingsStore.
     */
    public static final int getInt(String flagName, int defaultValue, int coerceLow, int coerceHigh) {
        return SettingsStore.getInt(flagName, defaultValue, coerceLow, coerceHigh);
    }

    public static final long getLong(String flagName, long defaultValue, long coerceLow, long coerceHigh) {
        return SettingsStore.getLong(flagName, defaultValue, coerceLow, coerceHigh);
    }

    public static final String getString(String flagName) {
        return DefaultSettings.getString(flagName);
    }

    public static final boolean getBoolean(String flagName, boolean defaultValue) {
        return SettingsStore.getBoolean(flagName, defaultValue);
    }

    /**
     * All six arguments, including both defValue and defaultValue, are passed in the same order.
     */
    public static int getIntWithSource(String key, int defValue, int coerceLow, int coerceHigh, int defaultValue, Object obj) {
        return SettingsStore.getIntWithSource(key, defValue, coerceLow, coerceHigh, defaultValue, obj);
    }

    public static long getLongWithSource(String key, long defValue, long coerceLow, long coerceHigh, int defaultValue, Object obj) {
        return SettingsStore.getLongWithSource(key, defValue, coerceLow, coerceHigh, defaultValue, obj);
    }
}

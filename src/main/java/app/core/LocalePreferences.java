package app.core;

import android.content.Context;

import java.util.Locale;

/**
 * The locale the user chose, kept as a language tag; the system locale until one is chosen.
 */
public final class LocalePreferences {
    private static final String PREFS = "app_locale";
    private static final String KEY = "language_tag";

    private LocalePreferences() {
    }

    public static Locale getLocale(Context context) {
        String tag = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        return tag == null ? SystemLocales.getDefault() : Locale.forLanguageTag(tag);
    }

    public static void saveLocale(Context context, Locale locale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, locale.toLanguageTag()).apply();
    }
}

package app.core;

import android.app.Application;

import java.util.Locale;

/**
 * The device's own locale, as it was before the app applied a chosen one.
 */
public final class SystemLocales {
    private static Locale systemDefault = Locale.getDefault();

    private SystemLocales() {
    }

    public static void init(Application application) {
        systemDefault = LocaleResources.getConfigLocale(application.getResources().getConfiguration());
    }

    public static Locale getDefault() {
        return systemDefault;
    }
}

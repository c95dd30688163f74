/*
 * Reads the locale of a configuration or context, and sets a locale in one of two ways.
 * applyLocale changes the resources in place and also sets the default locale. wrap instead
 * returns a new context and leaves the given one alone. refresh compares the stored choice with
 * the current locale and applies the choice only when the two differ.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Reads and sets the locale of a context's resources.
 */
public final class LocaleResources {
    private LocaleResources() {
    }

    public static Locale getConfigLocale(Configuration configuration) {
        // From API 24 a configuration holds a list of locales; the first entry is the primary one.
        return Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0) : configuration.locale;
    }

    public static Locale getLocale(Context context) {
        return getConfigLocale(context.getResources().getConfiguration());
    }

    public static void applyLocale(Resources resources, Locale locale) {
        // This also changes Locale.getDefault for the whole process, so formatting outside
        // resources follows the new locale too.
        Locale.setDefault(locale);
        // The copy is edited and then passed to updateConfiguration, so the live configuration is
        // not changed piece by piece.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * A context whose resources use locale.
     */
    public static Context wrap(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Gives the context's resources the chosen locale.
     */
    public static void refresh(Context context) {
        Locale chosen = LocalePreferences.getLocale(context);
        // For example, when the stored choice is en-US and the resources already use en-US,
        // nothing is updated.
        if (!getLocale(context).equals(chosen)) {
            applyLocale(context.getResources(), chosen);
        }
    }
}

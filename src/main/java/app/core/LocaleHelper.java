/*
 * Keeps app-wide locale state. init stores the Application, sets up system locale tracking,
 * refreshes resources and optionally installs an activity hook. setLocale saves a chosen locale
 * and applies it to the given context's and the application's resources. wrapContext and
 * applyToResources bring a context or Resources in line with the saved locale. getLocale reads
 * through the stored application, so init must run first.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleHelper {

    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void init(Application app) {
        initWithOptions(app, true);
    }

    public static void initWithOptions(Application app, boolean useAppContext) {
        application = app;
        SystemLocales.init(application);
        LocaleResources.refresh(application);
        if (useAppContext) {
            LocaleActivityHook.install(application);
        }
    }

    public static Context wrapContext(Context context) {
        // Returns the context unchanged when its locale already matches the saved one; otherwise
        // it returns a wrapped context.
        if (LocaleResources.getLocale(context).equals(LocalePreferences.getLocale(context))) {
            return context;
        } else {
            return LocaleResources.wrap(context, LocalePreferences.getLocale(context));
        }
    }

    public static boolean setLocale(Context context, Locale locale) {
        // Saving comes before the comparison, so the preference is stored even when the method
        // returns false because the resources already match.
        LocalePreferences.saveLocale(context, locale);
        if (LocaleResources.getLocale(context).equals(locale)) {
            return false;
        }

        LocaleResources.getLocale(context);

        LocaleResources.applyLocale(context.getResources(), locale);
        // The application's resources are updated too, so app-level lookups match; this is skipped
        // when the context is the application itself.
        if (context != application) {
            LocaleResources.applyLocale(application.getResources(), locale);
        }
        LocaleResources.refresh(context);
        return true;
    }

    public static LocaleConfig getConfig() {
        // Always returns null, so callers must handle a null config.
        return null;
    }

    public static void applyToContext(Context context) {
        applyToResources(context.getResources());
    }

    public static void applyToResources(Resources res) {
        if (res == null) {
            return;
        }
        // Does nothing when the configuration already has the saved locale.
        if (LocaleResources.getConfigLocale(res.getConfiguration()).equals(getLocale())) {
            return;
        }
        LocaleResources.applyLocale(res, getLocale());
    }

    public static Locale getLocale() {
        return LocalePreferences.getLocale(application);
    }

    public static Locale getDefaultLocale() {
        return SystemLocales.getDefault();
    }
}

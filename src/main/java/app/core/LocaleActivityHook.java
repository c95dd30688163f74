/*
 * Registers itself once on the application, then hands each newly created activity to LocaleHelper
 * so that activity's context gets the chosen locale.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Gives each activity the chosen locale as it is created.
 */
public final class LocaleActivityHook implements Application.ActivityLifecycleCallbacks {
    /**
     * Only install creates an instance, so each call to install adds one more registration.
     */
    private LocaleActivityHook() {
    }

    public static void install(Application application) {
        application.registerActivityLifecycleCallbacks(new LocaleActivityHook());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only creation is handled. The other callbacks are empty, so nothing is applied again
        // when an activity starts or resumes.
        LocaleHelper.applyToContext(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

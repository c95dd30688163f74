/*
 * Abstract delegate for an Activity or a Dialog: subclasses supply lifecycle callbacks, content
 * views, window features, the action bar, menus and night mode, and the two static create methods
 * build an AppCompatDelegateImpl for either host. A process-wide list of weak references tracks
 * registered delegates. Registration, unregistration and removal all synchronize on one lock, and
 * every removal pass also drops entries whose delegate has been garbage-collected. Night mode
 * reads as -100 both globally and locally unless changed.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Delegate created for an {@link android.app.Activity} or an {@link android.app.Dialog}.
 */
public abstract class AppCompatDelegate {

    /**
     * Guards every pass over sActivityDelegates; removeDelegate takes it again inside
     * register/unregister, which Java monitors allow on the same thread.
     */
    public static final Object LOCK = new Object();

    /**
     * Returned by getDefaultNightMode; -100 matches the default of getLocalNightMode, and the
     * field can be assigned directly.
     */
    public static int sDefaultNightMode = -100;

    // Weak references to the registered delegates
    public static final ReferenceList<WeakReference<AppCompatDelegate>> sActivityDelegates
        = new ReferenceList<>();

    public static void registerDelegate(AppCompatDelegate delegate) {
        synchronized (LOCK) {
            // Removing first keeps each delegate in the list at most once and prunes collected
            // entries before the new reference is added.
            removeDelegate(delegate);
            sActivityDelegates.add(new WeakReference<>(delegate));
        }
    }

    public static void unregisterDelegate(AppCompatDelegate delegate) {
        synchronized (LOCK) {
            removeDelegate(delegate);
        }
    }

    public static void removeDelegate(AppCompatDelegate delegate) {
        synchronized (LOCK) {
            Iterator<WeakReference<AppCompatDelegate>> iterator = sActivityDelegates.iterator();
            while (iterator.hasNext()) {
                AppCompatDelegate current = iterator.next().get();
                // Drops the given delegate and entries whose referent was collected
                if (current == delegate || current == null) {
                    iterator.remove();
                }
            }
        }
    }

    public static int getDefaultNightMode() {
        return sDefaultNightMode;
    }

    /**
     * Forwards to the attachBaseContext hook and hands back the same context unchanged.
     */
    public Context attachBaseContext2(Context context) {
        attachBaseContext(context);
        return context;
    }

    @Deprecated
    public void attachBaseContext(Context context) {
        // no-op
    }

    public abstract void setContentView(View v);

    public abstract void setContentViewWithParams(View v, ViewGroup.LayoutParams lp);

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onStop();

    public abstract void setTitle(CharSequence title);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void onResume();

    public abstract void onPostResume();

    public abstract ActionBar getSupportActionBar();

    public abstract MenuInflater getMenuInflater();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onDestroy();

    public abstract <T extends View> T findViewById(int id);

    public abstract void onPause();

    /**
     * Only constructs the delegate; it is not placed in sActivityDelegates until registerDelegate
     * is called.
     */
    public static AppCompatDelegate create(Activity activity, AppCompatCallback callback) {
        return new AppCompatDelegateImpl(activity, callback);
    }

    public static AppCompatDelegate create(Dialog dialog, AppCompatCallback callback) {
        return new AppCompatDelegateImpl(dialog, callback);
    }

    public void onNightModeChanged(int newLocalNightMode) {
        // no-op
    }

    /**
     * Subclasses override this to report a per-host mode; the base value equals the global
     * default.
     */
    public int getLocalNightMode() {
        return -100;
    }

    public abstract void setLocalNightMode(int mode);
}

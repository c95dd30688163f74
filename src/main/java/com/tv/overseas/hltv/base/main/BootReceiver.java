/*
 * Reopens the app after device boot. On BOOT_COMPLETED, or any other action received between 20
 * and 90 seconds of uptime, and only while the app is enabled, it starts BootService. On one
 * device model and brand it skips the service and, if online, queues the launch itself.
 * launchAfterDelay is shared with BootService: unless the app is in the foreground, it posts the
 * package's launch intent to start five seconds later.
 */
package com.tv.overseas.hltv.base.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import app.core.AppContext;
import app.core.DebugLog;
import app.core.NetworkUtils;

public class BootReceiver extends BroadcastReceiver {
    private static final long MILLIS_TWENTY_SECONDS = 20_000L;
    private static final long MILLIS_NINETY_SECONDS = 90_000L;

    public static void startActivitySafely(final Context context, final Intent launchIntent) {
        try {
            context.startActivity(launchIntent);
        } catch (Exception e) {
            DebugLog.printError(e);
            e.printStackTrace();
        }
    }

    /**
     * The foreground check is made only now, and the launch five seconds later does not recheck
     * it. A package with no launch intent returns quietly.
     */
    public static void launchAfterDelay(final Context context, String action) {
        if (AppContext.isInForeground()) {
            return;
        }

        try {
            final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent == null) return;

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // new Handler() binds to the calling thread's looper, so callers must run on a thread
            // that has one.
            final Handler mainHandler = new Handler();
            mainHandler.postDelayed(() -> startActivitySafely(context, launchIntent), 5000);
        } catch (Throwable ignored) {
            DebugLog.printError(ignored);
        }
    }

    /**
     * Worked example: an uptime of 45,000 ms gives true, 15,000 ms gives false (too early) and
     * 95,000 ms gives false; exactly 90,000 ms still passes.
     */
    public boolean isBootAction(String action) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) return true;

        long uptimeMillis = SystemClock.uptimeMillis();
        if (uptimeMillis > MILLIS_NINETY_SECONDS) {
            return false;
        }

        return uptimeMillis >= MILLIS_TWENTY_SECONDS;
    }

    public final void startBootService(Context context) {
        if (Build.MODEL.equals("AOSP on p332") && Build.BRAND.equals("Android")) {
            if (NetworkUtils.isConnected(context)) {
                launchAfterDelay(context, "no service");
            }
        } else {
            try {
                Intent bootIntent = new Intent();
                bootIntent.setClass(context, BootService.class);
                context.startService(bootIntent);
            } catch (Throwable ignored) {
                launchAfterDelay(context, "service fail");
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (AppContext.getInstance().isAppEnabled() && isBootAction(intent.getAction())) {
                startBootService(context);
            }
        } catch (Throwable ignored) {

        }
    }
}

/*
 * Started by the boot receiver. On each start it logs the network, launched-flag and foreground
 * states, and if online with the app in the background it asks BootReceiver.launchAfterDelay to
 * open the app.
 */
package com.tv.overseas.hltv.base.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.AppContext;
import app.core.DebugLog;
import app.core.NetworkUtils;

public class BootService extends Service {
    public static AtomicBoolean launched = new AtomicBoolean(false);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isConnected = NetworkUtils.isConnected(getApplicationContext());
        boolean isLaunched = launched.get();
        boolean isInForeground = AppContext.isInForeground();

        DebugLog.info("DSJHW_BOOT", "onStartCommand, isConnected: "
                + isConnected + ", isLaunched: "
                + isLaunched + ", sIsInForeground: "
                + isInForeground);

        if (isConnected && !isInForeground) {
            BootReceiver.launchAfterDelay(getApplicationContext(),"time out");
        }
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service to repeat this check.
        return START_NOT_STICKY;
    }
}

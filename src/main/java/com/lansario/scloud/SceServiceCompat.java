/*
 * Hosts a ServiceHelper as an Android service and hands clients an ISceBinder whose five calls go
 * straight to that helper. getStatus returns the helper's upgrade progress, and getPlayUrl sends
 * the URL with a fixed m3u8 option string. The helper is created in onCreate and receives each
 * bind or start intent through onStart; start requests also promote the service to the foreground.
 * onDestroy leaves the foreground, stops the helper and then kills the process.
 */
package com.lansario.scloud;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.ServiceHelper;
import app.core.UpgradeLogger;
import app.core.UpgradeUtils;

public class SceServiceCompat extends Service {
    /**
     * Created with the instance, so it exists before core does. This works because Android calls
     * onCreate before onBind hands the binder to any client.
     */
    public final ISceBinder.Stub binder = new SceCompatBinder();
    public ServiceHelper core;

    @Override
    public void onCreate() {
        core = new ServiceHelper(getApplicationContext());
        UpgradeLogger.info("[SceService.onCreate] process name: " + UpgradeUtils.getProcessName(this, getClass()));
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        UpgradeLogger.info("[SceService.onBind]");
        core.onStart(intent);
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        UpgradeLogger.info("[SceService.onRebind]");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        UpgradeLogger.info("[SceService.onUnbind]");
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpgradeLogger.info("[SceService.onStartCommand]");
        core.onStart(intent);
        core.promoteToForeground(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        core.stop();
        // killProcess comes last so that the helper's stop runs first; the call ends every
        // component in this process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public class SceCompatBinder extends ISceBinder.Stub {

        @Override
        public String getVersion() {
            return getCore(SceServiceCompat.this).getVersion();
        }

        @Override
        public long getPort() {
            return getCore(SceServiceCompat.this).getServicePort();
        }

        @Override
        public boolean isOpen() {
            return getCore(SceServiceCompat.this).isSceRunning();
        }

        @Override
        public int getStatus() {
            return getCore(SceServiceCompat.this).getUpgradeProgress();
        }

        @Override
        public String getPlayUrl(String url) {
            return getCore(SceServiceCompat.this).callAgent(url, "ext=m3u8&mediatype=m3u8");
        }

    }

    public static ServiceHelper getCore(SceServiceCompat servicecompat) {
        return servicecompat.core;
    }
}

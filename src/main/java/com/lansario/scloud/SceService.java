/*
 * Runs as an Android service that owns one ServiceHelper and exposes it through an ISceBinder.
 * onCreate builds the helper, so it exists before onBind or onStartCommand, and both of those pass
 * the intent to its onStart. A started service is also moved to the foreground. Each binder call
 * delegates straight to the helper, and getPlayUrl adds a fixed option string.
 */
package com.lansario.scloud;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.ServiceHelper;
import app.core.UpgradeLogger;
import app.core.UpgradeUtils;

public class SceService extends Service {
    /**
     * Built together with the service object, before onCreate. Its methods read core, which
     * onCreate sets before any client can bind.
     */
    public final ISceBinder.Stub binder = new SceBinder();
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
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        core.stop();
        // Ends the whole process once the helper has stopped, together with any other components
        // running in it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public class SceBinder extends ISceBinder.Stub {

        @Override
        public String getVersion() {
            return getCore(SceService.this).getVersion();
        }

        @Override
        public long getPort() {
            return getCore(SceService.this).getServicePort();
        }

        @Override
        public boolean isOpen() {
            return getCore(SceService.this).isSceRunning();
        }

        @Override
        public int getStatus() {
            return getCore(SceService.this).getUpgradeProgress();
        }

        @Override
        public String getPlayUrl(String url) {
            return getCore(SceService.this).callAgent(url, "ext=m3u8&mediatype=m3u8");
        }

    }

    public static ServiceHelper getCore(SceService service) {
        return service.core;
    }
}

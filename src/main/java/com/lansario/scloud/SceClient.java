package com.lansario.scloud;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Client front of the SCE service: buildParams builds its start parameters, start binds
 * SceService with them, and the callback given to setReadyCallback runs once the engine is up, or
 * has given up (the service's sce_ready broadcast), or at once when it was already running.
 * getPort then gives the local proxy port through ISceBinder, 0 while the engine is not running.
 */
public class SceClient extends BroadcastReceiver implements ServiceConnection {
    private static final SceClient INSTANCE = new SceClient();
    private static boolean debuggable;
    private static String host;

    private volatile ISceBinder binder;
    private Runnable readyCallback;
    /** The application the ready receiver is registered with. */
    private Context registered;

    public static SceClient getInstance() {
        return INSTANCE;
    }

    /**
     * Debug logging of the engine, passed on at the next start.
     */
    public static void setDebuggable(boolean debug) {
        debuggable = debug;
    }

    /**
     * The plugin server host the engine's self-upgrade asks, passed on at the next start.
     */
    public static void setHost(String serverHost) {
        host = serverHost;
    }

    /**
     * The start parameters: the ids the engine's upgrader sends with its requests.
     */
    public static String buildParams(String appId, String deviceId, String channelId) {
        return "app_id=" + Uri.encode(appId) + "&uuid=" + Uri.encode(deviceId) + "&app_channel=" + Uri.encode(channelId);
    }

    public void setReadyCallback(Runnable callback) {
        readyCallback = callback;
    }

    public synchronized void start(Context context, String params) {
        Context app = context.getApplicationContext();
        if (registered != app) {
            registered = app;
            IntentFilter filter = new IntentFilter("com.lansario.sce.action.sce_ready");
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(this, filter);
            }
        }
        Intent intent = new Intent().setClassName(app, "com.lansario.scloud.SceService")
                .putExtra("sce_param", params)
                .putExtra("debuggable_param", debuggable)
                .putExtra("host_param", host);
        app.bindService(intent, this, Context.BIND_AUTO_CREATE);
        ISceBinder service = binder;
        if (service != null) {
            try {
                if (service.isOpen()) {
                    ready();
                }
            } catch (RemoteException e) {
                binder = null;
            }
        }
    }

    public long getPort() {
        ISceBinder service = binder;
        try {
            return service == null ? 0 : service.getPort();
        } catch (RemoteException e) {
            return 0;
        }
    }

    private void ready() {
        Runnable callback = readyCallback;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ready();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = ISceBinder.Stub.asInterface(service);
        try {
            if (binder.isOpen()) {
                ready();
            }
        } catch (RemoteException e) {
            binder = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }
}

/*
 * Loads a host class by name through the context's class loader and forwards player commands and
 * playback events to static methods of that class by reflection, with null as the target object.
 * Every forwarding method catches any Throwable and only logs it, so a missing class, a missing
 * method or an exception inside the host never reaches the caller. If init never succeeded, sClazz
 * stays null and each call passes a null class to ReflectUtils; whatever that throws is logged the
 * same way.
 */
package com.evvidor.newtv.liveplugin.play;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.Map;

import app.core.LogUtils;
import app.core.ReflectUtils;

@Keep
public class LiveHost {
    private static final String TAG = "LiveHost";
    private static Class sClazz;
    /**
     * Shared zero-length argument array for host methods that take no parameters.
     */
    private static final Object[] EMPTY_PARAM = new Object[0];

    /**
     * Loads only while sClazz is null. After a success, later calls keep the first class even with
     * a different name. After a failure, the next call tries again.
     */
    public static void init(Context context, String hostClass) {
        try {
            if (sClazz == null) {
                sClazz = context.getClassLoader().loadClass(hostClass);
            }
        } catch (Throwable e) {
            LogUtils.error(TAG, "init", e);
        }
    }

    public static void setDecoderType(int decoderType) {
        try {
            // The int is boxed into an Integer inside the argument array. The same holds for
            // seekTo and onChannelInvalid.
            ReflectUtils.invokeMethod(null, sClazz, "setDecoderType", new Object[]{decoderType});
        } catch (Throwable e) {
            LogUtils.error(TAG, "setDecoderType", e);
        }
    }

    public static void switchDecoderType(int decoderType) {
        try {
            ReflectUtils.invokeMethod(null, sClazz, "switchDecoderType", new Object[]{decoderType});
        } catch (Throwable e) {
            LogUtils.error(TAG, "switchDecoderType", e);
        }
    }

    public static void stopPlayback() {
        try {
            ReflectUtils.invokeMethod(null, sClazz, "stopPlayback",EMPTY_PARAM);
        } catch (Throwable e) {
            LogUtils.error(TAG, "stopPlayback", e);
        }
    }

    public static void seekTo(int ms) {
        try {
            ReflectUtils.invokeMethod(null, sClazz, "seekTo", new Object[]{ms});
        } catch (Throwable e) {
            LogUtils.error(TAG, "seekTo", e);
        }
    }

    public static void setVideoPath(String liveUrl, Map<String, String> headers) {
        try {
            // A null header map becomes an empty map, so the host method always receives a
            // non-null map.
            if (headers == null) {
                headers = Collections.emptyMap();
            }
            ReflectUtils.invokeMethod(null, sClazz, "setVideoPath", new Object[]{liveUrl, headers});
        } catch (Throwable e) {
            LogUtils.error(TAG, "setVideoPath", e);
        }
    }

    public static void onPlay() {
        try {
            ReflectUtils.invokeMethod(null, sClazz, "onPlay",EMPTY_PARAM);
        } catch (Throwable e) {
            LogUtils.error(TAG, "onPlay", e);
        }
    }

    public static void onBufferStart() {
        try {
            ReflectUtils.invokeMethod(null, sClazz, "onBufferStart",EMPTY_PARAM);
        } catch (Throwable e) {
            LogUtils.error(TAG, "onBufferStart", e);
        }
    }

    public static void onBufferEnd() {
        try {
            ReflectUtils.invokeMethod(null, sClazz, "onBufferEnd",EMPTY_PARAM);
        } catch (Throwable e) {
            LogUtils.error(TAG, "onBufferEnd", e);
        }
    }

    public static void onChannelInvalid(int reason) {
        try {
            ReflectUtils.invokeMethod(null, sClazz, "onChannelInvalid", new Object[]{reason});
        } catch (Throwable e) {
            LogUtils.error(TAG, "onChannelInvalid", e);
        }
    }

    public static void onChannelShiftFail() {
        try {
            ReflectUtils.invokeMethod(null, sClazz, "onChannelShiftFail",EMPTY_PARAM);
        } catch (Throwable e) {
            LogUtils.error(TAG, "onChannelShiftFail", e);
        }
    }
}

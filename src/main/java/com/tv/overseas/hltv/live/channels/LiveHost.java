/*
 * Static bridge that holds one PlayerControls in a static field, and each static method forwards a
 * single call to it. @Keep stops code shrinking from removing or renaming the class. setPlayBack
 * must run before any other method; until then the field is null, and every forwarding call throws
 * NullPointerException. A later setPlayBack replaces the target for all callers.
 */
package com.tv.overseas.hltv.live.channels;

import androidx.annotation.Keep;

import java.util.Map;

import app.core.PlayerControls;

@Keep
public class LiveHost {
    private static PlayerControls sPlayBack;

    public static void setPlayBack(PlayerControls playBack) {
        sPlayBack = playBack;
    }

    public static void onChannelInvalid(int state) {
        sPlayBack.setVolume(state);
    }

    public static void setDecoderType(int type) {
        sPlayBack.setAudioSession(type);
    }

    public static void switchDecoderType(int type) {
        sPlayBack.setRepeatMode(type);
    }

    public static void setVideoPath(String url, Map<String, String> headers) {
        sPlayBack.setDataSource(url, headers);
    }

    public static void onPlay() {
        sPlayBack.release();
    }

    public static void onBufferEnd() {
        sPlayBack.start();
    }

    public static void onBufferStart() {
        sPlayBack.pause();
    }

    public static void onChannelShiftFail() {
        sPlayBack.stop();
    }

    public static void stopPlayback() {
        sPlayBack.reset();
    }

    public static void seekTo(int time) {
        sPlayBack.seekTo(time);
    }
}

/*
 * Wraps an IjkVideoView that is built on the application context, passes playback calls through to
 * it, and converts between this class's aspect-ratio codes and the view's own codes. Each
 * constructor creates the view, initialises it with the player type, the converted ratio and the
 * preview flag, then registers the internal listeners once. Those internal listeners stay on the
 * view and forward each event to whichever client listener field is set when the event arrives.
 * Preparing always starts playback before the client is told, and an error always stops playback
 * before the client is told.
 */
package com.ralredor.player.ijkwidget;

import android.content.Context;
import android.view.View;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerController {

    /**
     * These public ratio codes differ from the values IjkVideoView uses; getRealAspectRatio and
     * getAspectRatio convert in each direction, so for example AR_16_9 (3) becomes 4 in the view.
     */
    public static final int AR_16_9 = 3;
    public static final int AR_4_3 = 2;
    public static final int AR_FIT = 0;
    public static final int AR_WRAP = 1;

    // 安卓原生播放器MediaPlayer
    public static final int PLAYER_ANDROID_MEDIA = 0;
    // ijk硬解码
    public static final int PLAYER_IJK_HARDWARE = 1;
    // ijk软解码
    public static final int PLAYER_IJK_SOFTWARE = 2;

    /**
     * Created once in the constructor from the application context, so the view holds that context
     * rather than the one the caller passed in.
     */
    private final IjkVideoView mVideoView;

    /**
     * Client listeners; while one is null, its event gets only the internal handling: a false
     * return, an automatic start on prepare, or a stop on error.
     */
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnPreparedListener mOnPreparedListener;
    private OnRenderCallback mOnRenderCallback;

    public PlayerController(Context context, int player, int aspectRatio, boolean isShowPreview) {
        Context appContext = context.getApplicationContext();
        mVideoView = new IjkVideoView(appContext);
        // The four-argument constructor passes false for the final NDK flag.
        mVideoView.initVideoView(appContext, player, getRealAspectRatio(aspectRatio), isShowPreview,false);
        initIjkListener();
    }
    public PlayerController(Context context, int player, int aspectRatio, boolean isShowPreview,boolean isNDK) {
        Context appContext = context.getApplicationContext();
        mVideoView = new IjkVideoView(appContext);
        mVideoView.initVideoView(appContext, player, getRealAspectRatio(aspectRatio), isShowPreview, isNDK);
        initIjkListener();
    }
    // 将本类的画面比例转换为IjkVideoView使用的值
    private int getRealAspectRatio(int aspectRatio) {
        int ijkAr;
        // Any unknown value takes the default branch, so 7 becomes 3, the same as AR_FIT (0).
        switch (aspectRatio) {
            case AR_WRAP:
                ijkAr = 0;
                break;
            case AR_16_9:
                ijkAr = 4;
                break;
            case AR_4_3:
                ijkAr = 5;
                break;
            case AR_FIT:
            default:
                ijkAr = 3;
                break;
        }
        return ijkAr;
    }

    private void initIjkListener() {
        // Each internal listener reads its client field when the event fires, so a setter called
        // after construction still takes effect for the next event.
        mVideoView.setOnRenderCallback(new OnRenderCallback() {
            @Override
            public void onRenderCreated() {
                if (mOnRenderCallback != null) {
                    mOnRenderCallback.onRenderCreated();
                }
            }

            @Override
            public void onRenderDestroyed() {
                if (mOnRenderCallback != null) {
                    mOnRenderCallback.onRenderDestroyed();
                }
            }
        });

        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Playback starts automatically once prepared and before the client callback runs,
                // so a client does not need to call start itself.
                mVideoView.start();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(iMediaPlayer);
                }
            }
        });
        mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                if (mOnInfoListener != null) {
                    // The client's result is returned to the view; false is returned when no
                    // client is set.
                    return mOnInfoListener.onInfo(iMediaPlayer, i, i1);
                }
                return false;
            }
        });
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(iMediaPlayer);
                }
            }
        });
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Playback is stopped before the client is notified, so the client's callback runs
                // on an already stopped view; its boolean result is then passed back.
                mVideoView.stopPlayback();
                if (mOnErrorListener != null) {
                    return mOnErrorListener.onError(iMediaPlayer, i, i1);
                }
                return false;
            }
        });
    }

    /**
     * Inverse of getRealAspectRatio: 4 gives AR_16_9, 5 gives AR_4_3, 0 gives AR_WRAP, and any
     * other value, including 3, gives AR_FIT.
     */
    public int getAspectRatio() {
        int ar = mVideoView.getCurrentAspectRatio();
        switch (ar) {
            case 4:
                return AR_16_9;
            case 5:
                return AR_4_3;
            case 0:
                return AR_WRAP;
            default:
                return AR_FIT;//default AR_FIT

        }
    }

    public int getCurrentPosition(){
        return mVideoView.getCurrentPosition();
    }

    public int getDuration(){
        return mVideoView.getDuration();
    }

    /**
     * Returns the view's player code unconverted, unlike the aspect ratio.
     */
    public int getPlayerType() {
        return mVideoView.getCurrentPlayer();
    }

    public View getView() {
        return mVideoView;
    }

    public boolean isIdleState() {
        return mVideoView.isIdleState();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void pause() {
        mVideoView.pause();
    }

    public void release() {
        mVideoView.release(true);
    }

    public void resume() {
        mVideoView.resume();
    }

    public void seekTo(int ms){
        mVideoView.seekTo(ms);
    }
    
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    public void setOnRenderCallback(OnRenderCallback onRenderCallback) {
        mOnRenderCallback = onRenderCallback;
    }

    public void setSpeed(float speed) {
        if (mVideoView != null) {
            mVideoView.setSpeed(speed);
        }
    }

    public void setVideoPath(String videoPath, Map<String, String> headers) {
        mVideoView.setVideoPath(videoPath, headers);
    }
    public void setVideoPath(String videoPath, Map<String, String> headers, int isTwoVideo) {
        mVideoView.setVideoPath(videoPath, headers, isTwoVideo);
    }

    public void setVolume(float volume) {
        mVideoView.setVolume(volume);
    }

    public void start() {
        mVideoView.start();
    }

    public void stopPlayback() {
        mVideoView.stopPlayback();
    }

    public void toggleAspectRatio(int aspectRatio) {
        // The value goes through getRealAspectRatio, so an unknown code falls back to the fit
        // mode.
        mVideoView.toggleAspectRatio(getRealAspectRatio(aspectRatio));
    }

    public void togglePlayer(int player) {
        // Does nothing when the requested player already matches the current one; otherwise the
        // code goes to the view without any mapping.
        if (player == getPlayerType()) {
            return;
        }
        mVideoView.togglePlayer(player);
    }

    public interface OnCompletionListener {
        void onCompletion(IMediaPlayer iMediaPlayer);
    }

    /**
     * The two ints come straight from the IMediaPlayer callback, and the boolean result is passed
     * back to the view.
     */
    public interface OnErrorListener {
        boolean onError(IMediaPlayer iMediaPlayer, int i, int i1);
    }

    public interface OnInfoListener {
        boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1);
    }

    public interface OnPreparedListener {
        void onPrepared(IMediaPlayer iMediaPlayer);
    }

    /**
     * Called through the internal render callback registered on the view, once its surface is
     * created and once it is destroyed.
     */
    public interface OnRenderCallback {
        void onRenderCreated();
        void onRenderDestroyed();
    }

}

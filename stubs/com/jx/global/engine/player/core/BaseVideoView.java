// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// BaseVideoView, the player view a layout holds (activity_vod's `player`). It plays the set URL
// through an AbstractPlayer made by the factory in use (helper.setMPlayerFactory), draws it on a
// SurfaceView, and passes its play states to the BaseVideoController on top and to the
// OnStateChangeListener.
package com.jx.global.engine.player.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.jx.global.engine.player.control.BaseVideoController;
import com.jx.global.engine.player.helper.VideoViewConfigKt;

import java.util.HashMap;
import java.util.Map;

public class BaseVideoView<P extends AbstractPlayer> extends FrameLayout implements AbstractPlayer.PlayerEventListener {
    // Play states, as the control components and the OnStateChangeListener receive them.
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_BUFFERING = 6;
    private static final int STATE_BUFFERED = 7;

    // Picture sizes for setScreenScaleType.
    private static final int SCALE_16_9 = 1;
    private static final int SCALE_4_3 = 2;
    private static final int SCALE_FILL = 3;

    public interface OnStateChangeListener {
        /** Screen mode changes; this view has a single mode and never sends one. */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);

        void onCustomizeStateChanged(int state);
    }

    protected P mMediaPlayer;
    private final SurfaceView renderView;
    private SurfaceHolder surfaceHolder;
    private BaseVideoController videoController;
    private OnStateChangeListener onStateChangeListener;
    private String url;
    private Map<String, String> headers;
    private int playState = STATE_IDLE;
    private int screenScaleType;
    private int videoWidth;
    private int videoHeight;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderView = new RenderView(context);
        renderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
            }
        });
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Puts the controller over the picture, in place of the one set before. */
    public void setVideoController(BaseVideoController controller) {
        if (videoController != null) removeView(videoController);
        videoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    /** The source for the next start from idle; the headers go with every request for it. */
    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /** 0 keeps the video's own shape, 1 is 16:9, 2 is 4:3, 3 fills the view; others count as 0. */
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
        renderView.requestLayout();
    }

    /**
     * Goes on from prepared or paused. From idle, error or completion it opens the set URL with a
     * new player; while preparing, or with no URL, it does nothing.
     */
    public void start() {
        if (isInPlaybackState() && playState != STATE_PLAYBACK_COMPLETED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (playState == STATE_PREPARING || TextUtils.isEmpty(url)) return;
        releasePlayer();
        mMediaPlayer = (P) VideoViewConfigKt.mPlayerFactory.createPlayer(getContext());
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer();
        if (surfaceHolder != null) mMediaPlayer.setDisplay(surfaceHolder);
        setPlayState(STATE_PREPARING);
        // A copy, since a player may take headers out (IjkPlayer moves User-Agent into an option).
        mMediaPlayer.setDataSource(url, headers == null ? null : new HashMap<>(headers));
        // setDataSource may have failed and reported an error already.
        if (playState == STATE_PREPARING) mMediaPlayer.prepareAsync();
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /** Goes on after pause; in any other state it does nothing. */
    public void resume() {
        if (playState == STATE_PAUSED && mMediaPlayer != null) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Drops the player; the view is idle after it, and start opens the set URL again. */
    public void release() {
        releasePlayer();
        if (playState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        videoWidth = 0;
        videoHeight = 0;
    }

    public void seekTo(long position) {
        if (isInPlaybackState()) mMediaPlayer.seekTo(position);
    }

    public void setSpeed(float speed) {
        if (isInPlaybackState()) mMediaPlayer.setSpeed(speed);
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getBufferedPercentage() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : 0;
    }

    /** Prepared, playing, paused, completed or buffering: a player that can seek and tell times. */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null && playState >= STATE_PREPARED;
    }

    /** Passes an app-defined state to the controller's components and the listener. */
    public void setCustomizeState(int state) {
        if (videoController != null) videoController.setCustomizeState(state);
        if (onStateChangeListener != null) onStateChangeListener.onCustomizeStateChanged(state);
    }

    /** Back hides a showing controller (true); otherwise the view leaves Back to the page (false). */
    public boolean onBackPressed() {
        if (videoController != null && videoController.isShowing()) {
            videoController.hide();
            return true;
        }
        return false;
    }

    private void setPlayState(int state) {
        playState = state;
        setKeepScreenOn(state == STATE_PLAYING || state == STATE_BUFFERING || state == STATE_BUFFERED);
        if (videoController != null) videoController.setPlayState(state);
        if (onStateChangeListener != null) onStateChangeListener.onPlayStateChanged(state);
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (playState != STATE_PAUSED) setPlayState(STATE_PLAYING);
                break;
        }
    }

    @Override
    public void onCompletion() {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError(String message) {
        Log.w("BaseVideoView", "play error: " + message + " url=" + url);
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        renderView.requestLayout();
    }

    /** The picture, centred and sized by the screen scale type inside the view. */
    private final class RenderView extends SurfaceView {
        RenderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float ratio;
            switch (screenScaleType) {
                case SCALE_16_9:
                    ratio = 16f / 9f;
                    break;
                case SCALE_4_3:
                    ratio = 4f / 3f;
                    break;
                case SCALE_FILL:
                    ratio = 0f;
                    break;
                default:
                    ratio = videoHeight > 0 ? (float) videoWidth / videoHeight : 0f;
            }
            if (ratio > 0f && width > 0 && height > 0) {
                if (width > height * ratio) {
                    width = Math.round(height * ratio);
                } else {
                    height = Math.round(width / ratio);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}

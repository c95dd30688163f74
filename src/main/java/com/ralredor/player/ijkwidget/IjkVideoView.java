/*
 * Plays a URI with headers in a FrameLayout whose only child is a SurfaceView. setVideoPath stores
 * the source and calls openVideo, which releases any old player, builds a new one for
 * mCurrentPlayer, wires the private listeners and prepares it asynchronously. The prepared,
 * completion and error listeners set mCurrentState before they call the listeners the caller gave.
 * isInPlaybackState then gates start, pause, seeking and position reads on that state. Surface
 * callbacks attach or detach the surface on whatever player exists, and applyAspectRatio resizes
 * the SurfaceView on prepare, on a view size change and on a ratio change. initVideoView must run
 * before a source is opened, because openVideo and the release paths use mAppContext.
 */
package com.ralredor.player.ijkwidget;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video view PlayerController drives: one player (0 the platform's MediaPlayer, 1 ijk with
 * MediaCodec decoding, 2 ijk with software decoding) drawing into a SurfaceView that is sized by
 * the aspect ratio (0 the video's own shape, 3 filling the view, 4 16:9, 5 4:3). The states follow
 * MediaService's.
 */
public class IjkVideoView extends FrameLayout {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private final SurfaceView mSurfaceView;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed. openVideo attaches it when
     * present; otherwise surfaceCreated attaches the surface once it exists.
     */
    private SurfaceHolder mSurfaceHolder;
    private Context mAppContext;
    private IMediaPlayer mMediaPlayer;
    private Uri mUri;
    private Map<String, String> mHeaders;
    private int mCurrentState = STATE_IDLE;
    private int mCurrentPlayer;
    /**
     * 3 falls to the default case of applyAspectRatio, which fills the whole view.
     */
    private int mCurrentAspectRatio = 3;
    /**
     * A seek in milliseconds that is held while no player is in playback state and applied by
     * mPreparedListener. 0 means none.
     */
    private int mSeekWhenPrepared;
    /**
     * Volume and speed outlive each player: openVideo applies the volume to every new player, and
     * mPreparedListener applies the speed.
     */
    private float mVolume = 1.0f;
    private float mSpeed = 1.0f;
    /**
     * The size of the prepared video, read by ratio 0 in applyAspectRatio.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private PlayerController.OnRenderCallback mOnRenderCallback;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public IjkVideoView(Context context) {
        super(context);
        mSurfaceView = new SurfaceView(context);
        // The surface starts out filling the view. applyAspectRatio later shrinks it, and
        // Gravity.CENTER leaves equal bars on both sides.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mMediaPlayer != null) {
                    // A surface that appears after openVideo is handed to the player that already
                    // exists.
                    mMediaPlayer.setSurface(holder.getSurface());
                }
                if (mOnRenderCallback != null) {
                    mOnRenderCallback.onRenderCreated();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mMediaPlayer != null) {
                    // The player keeps its state without a surface and gets the next one in
                    // surfaceCreated.
                    mMediaPlayer.setSurface(null);
                }
                if (mOnRenderCallback != null) {
                    mOnRenderCallback.onRenderDestroyed();
                }
            }
        });
    }

    /**
     * showPreview false keeps the picture hidden (sound only). isNDK is an ijk build option that
     * these players do not have.
     */
    public void initVideoView(Context context, int player, int aspectRatio, boolean showPreview, boolean isNDK) {
        mAppContext = context.getApplicationContext();
        mCurrentPlayer = player;
        mCurrentAspectRatio = aspectRatio;
        mCurrentState = STATE_IDLE;
        mSurfaceView.setVisibility(showPreview ? VISIBLE : INVISIBLE);
    }

    private final IMediaPlayer.OnPreparedListener mPreparedListener = mp -> {
        // The state is set first so that seekTo below passes isInPlaybackState. For example,
        // seekTo(5000) made while preparing goes to the player here and clears mSeekWhenPrepared.
        mCurrentState = STATE_PREPARED;
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        applyAspectRatio();
        // A new player is told only a speed other than 1.0.
        if (mSpeed != 1.0f) {
            setSpeed(mSpeed);
        }
        if (mSeekWhenPrepared != 0) {
            seekTo(mSeekWhenPrepared);
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = mp -> {
        // A completed player still passes isInPlaybackState, so start, seekTo and position reads
        // keep reaching it.
        mCurrentState = STATE_PLAYBACK_COMPLETED;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mp);
        }
    };

    private final IMediaPlayer.OnErrorListener mErrorListener = (mp, what, extra) -> {
        mCurrentState = STATE_ERROR;
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(mp, what, extra);
        }
        // Returning true reports the error to the player as handled.
        return true;
    };

    private final IMediaPlayer.OnInfoListener mInfoListener = (mp, what, extra) -> {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(mp, what, extra);
        }
        return true;
    };

    private IMediaPlayer createPlayer() {
        // Every other value builds an ijk player. Only PLAYER_IJK_HARDWARE turns MediaCodec on, so
        // any other value decodes in software.
        if (mCurrentPlayer == PlayerController.PLAYER_ANDROID_MEDIA) {
            return new AndroidMediaPlayer();
        }
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        // 1 hands H.264 and H.265 decoding to MediaCodec; 0 leaves both to ijk's software
        // decoders.
        int mediaCodec = mCurrentPlayer == PlayerController.PLAYER_IJK_HARDWARE ? 1 : 0;
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", mediaCodec);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", mediaCodec);
        // framedrop lets ijk drop video frames that fall behind, and reconnect lets the format
        // layer reconnect a network stream.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        return ijkMediaPlayer;
    }

    private void openVideo() {
        // With no source, for example after release(true) or before any setVideoPath, nothing
        // happens and the current player is left as it is.
        if (mUri == null || TextUtils.isEmpty(mUri.toString())) {
            return;
        }
        // release(false) keeps mUri, resets the state to idle and gives up audio focus, which is
        // asked for again below.
        release(false);
        AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        // With a null listener, later changes in audio focus are not reported to this view.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        try {
            mMediaPlayer = createPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setDataSource(mAppContext, mUri, mHeaders);
            if (mSurfaceHolder != null) {
                mMediaPlayer.setSurface(mSurfaceHolder.getSurface());
            }
            mMediaPlayer.setVolume(mVolume, mVolume);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            // The state stays PREPARING until mPreparedListener runs.
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException ex) {
            mCurrentState = STATE_ERROR;
            // A setup failure reaches the caller through the same error listener as playback
            // errors, with MEDIA_ERROR_UNKNOWN and extra 0.
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Sizes the picture inside the view for the current ratio; before the video's size is known,
     * the video's own shape fills the view.
     */
    private void applyAspectRatio() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        LayoutParams lp = (LayoutParams) mSurfaceView.getLayoutParams();
        float ratio;
        switch (mCurrentAspectRatio) {
            case 4:
                ratio = 16f / 9f;
                break;
            case 5:
                ratio = 4f / 3f;
                break;
            case 0:
                // For example, 1920x1080 gives 1.78; while the size is unknown the ratio is 0, and
                // 0 fills the view.
                ratio = mVideoWidth > 0 && mVideoHeight > 0 ? (float) mVideoWidth / mVideoHeight : 0f;
                break;
            default:
                ratio = 0f;
                break;
        }
        // Ratio 0 (mode 3, an unknown mode or no video size) or a view not yet laid out fills the
        // whole view.
        if (ratio <= 0f || viewWidth == 0 || viewHeight == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else if (viewWidth > viewHeight * ratio) {
            lp.height = viewHeight;
            lp.width = (int) (viewHeight * ratio);
        } else {
            lp.width = viewWidth;
            lp.height = (int) (viewWidth / ratio);
        }
        mSurfaceView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that it runs after the current layout pass, when getWidth and getHeight
        // already hold w and h.
        post(this::applyAspectRatio);
    }

    private boolean isInPlaybackState() {
        // Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED pass.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public void setOnRenderCallback(PlayerController.OnRenderCallback callback) {
        mOnRenderCallback = callback;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setVideoPath(String path, Map<String, String> headers) {
        mUri = Uri.parse(path);
        mHeaders = headers;
        // A new source drops any seek that was held for the previous one.
        mSeekWhenPrepared = 0;
        openVideo();
    }

    public void setVideoPath(String path, Map<String, String> headers, int player) {
        // createPlayer reads this in the openVideo call made by the overload.
        mCurrentPlayer = player;
        setVideoPath(path, headers);
    }

    public void start() {
        if (isInPlaybackState()) {
            // Before preparing, this does nothing and is not remembered, so start has to be called
            // again once the player is prepared.
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
    }

    /**
     * Opens the source again with a new player; a pending seek applies once it is prepared.
     */
    public void resume() {
        // For example, release(false), then seekTo(30000), then resume: openVideo builds a new
        // player, and mPreparedListener seeks it to 30000.
        openVideo();
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            // A direct seek clears any held seek, so a later prepare does not jump back.
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Unlike release(true), this keeps mUri, so resume can open the same source again.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * clearSource also forgets the address, so resume has nothing to open.
     */
    public void release(boolean clearSource) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
        if (clearSource) {
            // With mUri null, openVideo returns at once.
            mUri = null;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean isIdleState() {
        return mCurrentState == STATE_IDLE;
    }

    public int getCurrentPosition() {
        // Gives 0 while no player is prepared, and -1 from getDuration.
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPlayer() {
        return mCurrentPlayer;
    }

    public int getCurrentAspectRatio() {
        return mCurrentAspectRatio;
    }

    /**
     * Only ijk players change speed; the speed is kept for the next prepared source.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
        // The platform player keeps only the stored value, which an ijk player picks up after a
        // togglePlayer or resume.
        if (mMediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mMediaPlayer).setSpeed(speed);
        }
    }

    public void setVolume(float volume) {
        mVolume = volume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public void toggleAspectRatio(int aspectRatio) {
        mCurrentAspectRatio = aspectRatio;
        // The view's current size is used, so the new ratio shows at once.
        applyAspectRatio();
    }

    /**
     * Opens the current source again with the other player.
     */
    public void togglePlayer(int player) {
        mCurrentPlayer = player;
        // The old player is released first, so playback starts over from prepare, and a held seek
        // applies as in resume.
        openVideo();
    }
}

/*
 * Plays a media URI onto a client-supplied Surface and exposes control of that playback to bound
 * clients. setVideoPath stores the URI and headers, and openVideo then builds a player. That
 * player is either the platform player or an ijk player configured in createPlayer. openVideo
 * attaches listeners and prepares the player asynchronously, and the prepared listener applies any
 * pending seek and starts playback. One state integer, mCurrentState, is written by the player
 * listeners and gates every control method. Subclasses supply the initial backend for onCreate and
 * openChannel, which runs after the binder receives a surface.
 */
package com.ralredor.player.ijkwidget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.MediaController;

import com.xinjing.player.a_2;
import com.xinjing.player.b;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class MediaService extends Service implements MediaController.MediaPlayerControl {
    public static final String TAG = "SurfacePlay";
    private static final boolean CAN_PAUSE = true;
    private static final boolean CAN_SEEK_BACK = true;
    private static final boolean CAN_SEEK_FORWARD = true;
    /**
     * The listeners below assign the raw values 2, 5 and -1, which equal STATE_PREPARED,
     * STATE_PLAYBACK_COMPLETED and STATE_ERROR, so keep them in step if these constants change.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PREPARING = 1;
    protected Uri mUri;
    /**
     * The state must be set to prepared before start() is called, because start() only acts when
     * isInPlaybackState() is true, and that excludes idle and preparing. A pending seek is applied
     * before starting, so playback begins at the queued position.
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            MediaService.this.mCurrentState = 2;
            if (MediaService.this.mOnPreparedListener != null) {
                MediaService.this.mOnPreparedListener.onPrepared(MediaService.this.mMediaPlayer);
            }
            int i = MediaService.this.mSeekWhenPrepared;
            if (i != 0) {
                MediaService.this.seekTo(i);
            }
            MediaService.this.start();
        }
    };
    private Surface mSurface;
    /**
     * Kept so that a player created later by openVideo gets the last volume set, even if setVolume
     * ran while no player existed.
     */
    private float mVolume = 1.0f;
    /**
     * Remote listeners registered through the binder. The four on*Callback methods broadcast to
     * them.
     */
    private final RemoteCallbackList<b> mListenerList = new RemoteCallbackList<>();
    /**
     * Queued seek target in milliseconds, used while the player is not yet playable. Zero means
     * nothing is queued, and setVideoURI clears it.
     */
    private int mSeekWhenPrepared;
    private Map<String, String> mHeaders;
    private Context mAppContext;
    private int mCurrentBufferPercentage;
    private int mCurrentState = 0;
    /**
     * createPlayer chooses the platform player for 0 and the ijk player for any other value. With
     * the ijk player, the value 1 also turns on mediacodec for AVC.
     */
    private int mCurrentPlayer;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            MediaService.this.mCurrentState = 5;
            if (MediaService.this.mOnCompletionListener != null) {
                MediaService.this.mOnCompletionListener.onCompletion(MediaService.this.mMediaPlayer);
            }
        }
    };
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    /**
     * Each binder method forwards to the service. stop maps to stopPlayback, and getState returns
     * the raw state integer.
     */
    private final Binder mBinder = new a_2.a_3() {
        public void start() {
            MediaService.this.start();
        }

        public void stop() {
            MediaService.this.stopPlayback();
        }

        public void pause() {
            MediaService.this.pause();
        }

        public void resume() {
            MediaService.this.resume();
        }

        public void release() {
            MediaService.this.release();
        }

        // openVideo does nothing without a surface, so playback cannot begin until a client calls
        // this. The subclass's openChannel then decides what follows.
        public void setSurface(Surface surface) {
            MediaService.this.mSurface = surface;
            MediaService.this.openChannel();
        }

        public void setVolume(float volume) {
            MediaService.this.setVolume(volume);
        }

        public int getState() {
            return MediaService.this.mCurrentState;
        }

        public void registerListener(b listener) {
            MediaService.this.mListenerList.register(listener);
        }

        public void unregisterListener(b listener) {
            MediaService.this.mListenerList.unregister(listener);
        }
    };
    private final IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        // The outer listener is notified first, and true is returned for every info code.
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            if (MediaService.this.mOnInfoListener != null) {
                MediaService.this.mOnInfoListener.onInfo(mp, arg1, arg2);
            }
            switch (arg1) {
                case 703:
                    new StringBuilder().append("MEDIA_INFO_NETWORK_BANDWIDTH: ").append(arg2);
                    break;
                case 10001:
                    new StringBuilder().append("MEDIA_INFO_VIDEO_ROTATION_CHANGED: ").append(arg2);
                    break;
            }
            return true;
        }
    };
    private IMediaPlayer mMediaPlayer = null;
    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        // Setting STATE_ERROR makes isInPlaybackState() false, so start, pause, seek and the
        // position getters do nothing until openVideo runs again. openVideo's catch blocks also
        // call this method directly.
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            new StringBuilder().append("Error: ").append(framework_err).append(",").append(impl_err);
            MediaService.this.mCurrentState = -1;
            if (MediaService.this.mOnErrorListener != null) {
                MediaService.this.mOnErrorListener.onError(MediaService.this.mMediaPlayer, framework_err, impl_err);
            }
            return true;
        }
    };
    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            MediaService.this.mCurrentBufferPercentage = percent;
        }
    };

    /**
     * Returns null when the URI is null or its string is empty, and openVideo then stops without a
     * player. Example with mCurrentPlayer 1: AVC mediacodec, auto-rotate and resolution-change
     * handling are on, framedrop is 1, and skip_frame and skip_loop_filter are 0. With
     * mCurrentPlayer 2 on a device where isSupportHighFQ() is false: those three options are 0,
     * framedrop is 5, skip_frame is 8 and skip_loop_filter is 48.
     */
    private IMediaPlayer createPlayer() {
        if (mUri == null || TextUtils.isEmpty(mUri.toString())) {
            return null;
        }

        IMediaPlayer mediaPlayer = null;
        new StringBuilder().append("***** Current Player: ").append(mCurrentPlayer).append(" *****");
        if (mCurrentPlayer == 0) {
            mediaPlayer = new AndroidMediaPlayer();

        } else {
            IjkMediaPlayer ijkMediaPlayer = null;
            ijkMediaPlayer = new IjkMediaPlayer();
            IjkMediaPlayer.native_setLogLevel(6);
            boolean openMediaCodec = (mCurrentPlayer == 1);
            boolean isSupportHighFQ = isSupportHighFQ();
            if (openMediaCodec) {
                ijkMediaPlayer.setOption(4, "mediacodec-avc", 1);
            } else {
                ijkMediaPlayer.setOption(4, "mediacodec-avc", 0);
            }

            // HEVC mediacodec is enabled for every ijk configuration, whatever the value of
            // openMediaCodec.
            ijkMediaPlayer.setOption(4, "mediacodec-hevc", 1);
            ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", openMediaCodec ? 1 : 0);
            ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", openMediaCodec ? 1 : 0);
            ijkMediaPlayer.setOption(4, "opensles", 0);
            ijkMediaPlayer.setOption(4, "framedrop", openMediaCodec || isSupportHighFQ ? 1 : 5);
            ijkMediaPlayer.setOption(4, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            ijkMediaPlayer.setOption(4, "start-on-prepared", 1);
            ijkMediaPlayer.setOption(4, "infbuf", 1);

            ijkMediaPlayer.setOption(4, "enable-accurate-seek", 1);

            ijkMediaPlayer.setOption(2, "skip_frame", openMediaCodec || isSupportHighFQ ? 0 : 8);
            ijkMediaPlayer.setOption(2, "skip_loop_filter", openMediaCodec || isSupportHighFQ ? 0 : 48);

            ijkMediaPlayer.setOption(1, "addrinfo_timeout", 2000000);
            ijkMediaPlayer.setOption(1, "reconnect", 1);
            ijkMediaPlayer.setOption(1, "flush_packets", 1);
            ijkMediaPlayer.setOption(1, "fpsprobesize", 0);

            ijkMediaPlayer.setOption(1, "dns_cache_clear", 1);


            // Any scheme beginning with "rtsp", for example rtsp or rtsps, gets packet buffering
            // turned off and TCP transport.
            String scheme = mUri.getScheme();
            if (scheme != null && scheme.startsWith("rtsp")) {
                ijkMediaPlayer.setOption(4, "packet-buffering", 0);
                ijkMediaPlayer.setOption(1, "rtsp_transport", "tcp");

                ijkMediaPlayer.setOption(1, "rtsp_flags", "prefer_tcp");
            }


            mediaPlayer = ijkMediaPlayer;
        }
        return mediaPlayer;
    }

    private boolean isInPlaybackState() {
        return (mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    /**
     * Returns true only when the JVM maximum memory is at least 100 MiB and the available memory
     * is at least 50 MiB. For example, 256 MiB maximum with 40 MiB available gives false, and the
     * ijk decoder options then skip more work.
     */
    private boolean isSupportHighFQ() {
        long maxMem = DeviceInfoUtil.getJvmMaxMem();
        long availMem = DeviceInfoUtil.getJvmAvailMem();
        boolean memOK = (maxMem >= 100 * 1024 * 1024L) && (availMem >= 50 * 1024 * 1024L);

        return memOK;

    }

    /**
     * Does nothing until both the URI and the surface are set. The existing player is released
     * first, so its audio focus is abandoned before focus is requested again. Only IOException and
     * IllegalArgumentException are caught here, and any other exception propagates to the caller.
     */
    private void openVideo() {
        if (mUri == null || mSurface == null) {
            return;
        }

        release();

        // Focus is requested with no listener and is abandoned in release or stopPlayback.
        AudioManager am = (AudioManager) mAppContext.getSystemService(mAppContext.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        try {
            mMediaPlayer = createPlayer();
            if (mMediaPlayer == null)
                return;

            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            // Reset here so that getBufferPercentage does not report the previous stream's value
            // before the first update arrives.
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(mAppContext, mUri, mHeaders);
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setVolume(mVolume, mVolume);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            // Set only after prepareAsync returns without throwing. The prepared listener later
            // moves the state forward.
            mCurrentState = STATE_PREPARING;

        } catch (IOException ex) {
            new StringBuilder().append("Unable to open content: ").append(mUri);
            mCurrentState = STATE_ERROR;

            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalArgumentException ex) {
            new StringBuilder().append("Unable to open content: ").append(mUri);
            mCurrentState = STATE_ERROR;

            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
    }

    private void setVideoURI(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mHeaders = headers;
        // Cleared so that a seek queued for the previous stream is not applied to the new one.
        mSeekWhenPrepared = 0;

        openVideo();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Reports 0 when no player exists, even if an earlier stream had buffered.
        return (mMediaPlayer != null) ? mCurrentBufferPercentage : 0;
    }

    public int getCurrentPlayer() {
        return mCurrentPlayer;
    }

    @Override
    public int getCurrentPosition() {
        // Outside the playable states this reports 0. Otherwise the player's long position is
        // narrowed to int.
        if (isInPlaybackState()) {
            long currentPos = mMediaPlayer.getCurrentPosition();
            return (int) currentPos;
        } else {
            return 0;
        }

    }


    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            long duration = mMediaPlayer.getDuration();
            return (int) duration;
        } else {
            // Outside the playable states this reports -1 rather than 0.
            return -1;
        }
    }

    /**
     * openVideo, release and stopPlayback reach the audio manager through mAppContext, so this
     * must run before any of them touches a player. onCreate runs it.
     */
    public void initVideoView(Context context, int currentPlayer) {
        mAppContext = context.getApplicationContext();
        mCurrentPlayer = currentPlayer;
        mCurrentState = STATE_IDLE;
    }

    @Override
    public boolean isPlaying() {
        return (isInPlaybackState() && mMediaPlayer.isPlaying());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void onBufferCallback() {
        // beginBroadcast and finishBroadcast must be paired. A RemoteException from one listener
        // is printed and the loop continues to the rest. The next three methods follow the same
        // pattern and differ only in the callback they invoke.
        int n = mListenerList.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                mListenerList.getBroadcastItem(i).o();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mListenerList.finishBroadcast();
    }

    @Override
    public void onCreate() {
        // getInitPlayer is supplied by the subclass and fixes the backend used until togglePlayer
        // or the three-argument setVideoPath changes it.
        initVideoView(this, getInitPlayer());
        super.onCreate();
    }

    public void onInvalidCallback() {
        int n = mListenerList.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                mListenerList.getBroadcastItem(i).m();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mListenerList.finishBroadcast();
    }

    public void onLimitedCallback() {
        int n = mListenerList.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                mListenerList.getBroadcastItem(i).i();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mListenerList.finishBroadcast();
    }

    public void onPlayCallback() {
        int n = mListenerList.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                mListenerList.getBroadcastItem(i).e();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mListenerList.finishBroadcast();
    }

    @Override
    public void pause() {
        // The state becomes paused only if the player was actually playing. A prepared but stopped
        // player keeps its state.
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            }
        }

    }

    /**
     * Does nothing without a player, so mAppContext is not touched in that case. The player is
     * reset before it is released.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            AudioManager am = (AudioManager) mAppContext.getSystemService(mAppContext.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    public abstract void openChannel();

    public abstract int getInitPlayer();

    /**
     * Rebuilds the player from the stored URI. The old position is not carried over; only a queued
     * mSeekWhenPrepared value is applied once the new player is prepared.
     */
    public void resume() {
        openVideo();


    }

    @Override
    public void seekTo(int msec) {
        // Example: seekTo(30000) while preparing stores 30000, and the prepared listener then
        // seeks there and starts. A seekTo(0) made before preparation cannot be told apart from no
        // queued seek.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    public void setVideoPath(String path, Map<String, String> headers) {
        setVideoURI(Uri.parse(path), headers);
    }

    public void setVolume(float volume) {
        // The volume is stored even with no player, so the next openVideo applies it.
        mVolume = volume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void start() {
        // Before preparation this does nothing. The prepared listener starts the player instead.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
    }

    public void stopPlayback() {
        // Unlike release, this calls stop rather than reset before releasing. The state and audio
        // focus are handled the same way.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            AudioManager am = (AudioManager) mAppContext.getSystemService(mAppContext.AUDIO_SERVICE);
            am.abandonAudioFocus(null);

        }
    }

    /**
     * Switches the backend and reopens the stored URI. The position is not preserved.
     */
    public void togglePlayer(int type) {
        mCurrentPlayer = type;
        openVideo();
    }

    public void setVideoPath(String path, Map<String, String> headers, int currentPlayer) {
        // The backend is set before setVideoURI, so openVideo creates the requested player type.
        mCurrentPlayer = currentPlayer;
        setVideoURI(Uri.parse(path), headers);
    }
}

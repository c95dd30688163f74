/*
 * Adapts IjkMediaPlayer to the AbstractPlayer interface. initPlayer creates the native player,
 * applies options and registers this object as every callback listener. Those callbacks forward to
 * the inherited mPlayerEventListener, so prepared, info, completion, error and size events reach
 * the caller through one channel. initPlayer must run before any other method, since each one
 * dereferences mediaPlayer. State-changing calls catch IllegalStateException and report it through
 * onError instead of throwing it. release detaches the listeners before freeing the native player
 * on a separate thread.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.jx.global.engine.player.core.AbstractPlayer;
import com.jx.global.engine.player.helper.VideoViewConfigKt;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkPlayer extends AbstractPlayer implements IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener, IjkMediaPlayer.OnNativeInvokeListener {

    public IjkMediaPlayer mediaPlayer;
    public final Context context;

    /**
     * Holds the last percent reported by onBufferingUpdate and stays 0 until the first update
     * arrives.
     */
    public int bufferedPercentage;

    public IjkPlayer(Context context) {
        this.context = context;
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public float getSpeed() {
        return mediaPlayer.getSpeed(0f);
    }

    @Override
    public long getTcpSpeed() {
        return mediaPlayer.getTcpSpeed();
    }

    @Override
    public void initPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        // The log level is set through a static call, not on this instance.
        IjkMediaPlayer.native_setLogLevel(VideoViewConfigKt.mIsEnableLog ? IjkMediaPlayer.IJK_LOG_INFO : IjkMediaPlayer.IJK_LOG_SILENT);
        // Options are applied before the listeners are attached and before any data source is set.
        setOptions();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnNativeInvokeListener(this);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public final boolean isVideo() {
        // Track info can be null, which counts as having no video; otherwise the first video-type
        // track ends the search.
        IjkTrackInfo[] tracks = mediaPlayer.getTrackInfo();
        if (tracks == null) return false;
        for (IjkTrackInfo trackInfo : tracks) {
            if (trackInfo.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        bufferedPercentage = percent;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        mPlayerEventListener.onCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        mPlayerEventListener.onError("what=" + what + " extra=" + extra);
        // Reports what and extra as one string, for example what=1 extra=2, and returns true to
        // mark the error as handled.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        mPlayerEventListener.onInfo(what, extra);
        return true;
    }

    @Override
    public boolean onNativeInvoke(int what, Bundle args) {
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The prepared event is sent first, so listeners see it before any synthesized
        // rendering-start info.
        mPlayerEventListener.onPrepared();
        //没有视频轨道时，直接通知开始渲染
        if (!isVideo()) {
            mPlayerEventListener.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // The width and height arguments of the callback are ignored, and the size is read back
        // from the player instead. A 0 in either dimension is not forwarded.
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();

        if (videoWidth != 0 && videoHeight != 0) {
            mPlayerEventListener.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    @Override
    public void pause() {
        // A pause the player rejects in its current state becomes an onError report with the
        // exception's message. The same pattern guards prepareAsync, seekTo, start and stop.
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            mPlayerEventListener.onError(e.getLocalizedMessage());
        }
    }

    @Override
    public void prepareAsync() {
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            mPlayerEventListener.onError(e.getLocalizedMessage());
        }
    }

    @Override
    public void release() {
        // Listeners are cleared first, so callbacks that arrive during teardown no longer reach
        // mPlayerEventListener.
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        // The native release runs on a new thread, so release returns without waiting for it, and
        // an exception there is only printed.
        Thread release = new Thread() {
            @Override
            public void run() {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        release.start();
    }

    @Override
    public void reset() {
        // After reset the size listener is registered again and setOptions reapplies the same
        // option set, so the next data source starts with the configuration initPlayer gave the
        // first one.
        mediaPlayer.reset();
        mediaPlayer.setOnVideoSizeChangedListener(this);
        setOptions();
    }

    @Override
    public void seekTo(long time) {
        try {
            // The cast keeps only the low 32 bits, so a position up to 2147483647 passes unchanged
            // and larger ones wrap.
            mediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            mPlayerEventListener.onError(e.getLocalizedMessage());
        }
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            Uri uri = Uri.parse(path);
            // android.resource URIs go through AssetDataSource; every other scheme goes to the
            // player together with the header map.
            if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
                AssetDataSource dataSource = AssetDataSource.fromUri(context, uri);
                mediaPlayer.setDataSource(dataSource);
            } else {
                if (headers != null) {
                    // A non-empty User-Agent header is moved into the format option user_agent and
                    // removed from the map, which changes the caller's map. If the map is
                    // immutable, remove throws, and that failure is reported through onError like
                    // any other failure here.
                    String userAgent = headers.get("User-Agent");
                    if (!TextUtils.isEmpty(userAgent)) {
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", userAgent);
                        headers.remove("User-Agent");
                    }
                }
                mediaPlayer.setDataSource(context, uri, headers);
            }
        } catch (Exception e) {
            mPlayerEventListener.onError(e.getLocalizedMessage());
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mediaPlayer.setLooping(isLooping);
    }

    @Override
    public void setOptions() {
        // Hardware decoding is switched on for AVC and HEVC, and the decoder is also asked to
        // handle rotation and resolution changes; OpenSL ES output is off.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        // start-on-prepared is 1, so playback is set to begin as soon as preparation finishes.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0L);
        // The format-category options set network behavior: address lookup and read timeouts,
        // reconnecting, packet flushing and DNS cache clearing.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "addrinfo_timeout", 2000000);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fpsprobesize", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000000L);
    }

    @Override
    public void setSpeed(float speed) {
        mediaPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float v1, float v2) {
        mediaPlayer.setVolume(v1, v2);
    }

    @Override
    public void start() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            mPlayerEventListener.onError(e.getLocalizedMessage());
        }
    }

    @Override
    public void stop() {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            mPlayerEventListener.onError(e.getLocalizedMessage());
        }
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        try {
            // The descriptor is wrapped in an AssetDataSource, and any failure is reported through
            // onError rather than thrown.
            mediaPlayer.setDataSource(new AssetDataSource(fd));
        } catch (Exception e) {
            mPlayerEventListener.onError(e.getLocalizedMessage());
        }
    }
}

// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), which no reachable registry
// serves and whose native ffmpeg libraries cannot load here: the calls the app makes, handed on to
// android.media.MediaPlayer (through AndroidMediaPlayer). Of the ijk options only those with a
// platform counterpart act: "start-on-prepared" (player) and "user_agent" (format); the decoder,
// frame-drop, buffering and network tuning options are kept but have no platform counterpart.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    // Log priorities as android.util.Log counts them.
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_SILENT = 8;

    /** The "RV32" pixel format as a four-character code. */
    public static final int SDL_FCC_RV32 = 'R' | 'V' << 8 | '3' << 16 | '2' << 24;

    private final Map<String, String> options = new HashMap<>();
    private float speed = -1f;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    /** The platform player writes its own log, which has no level to set. */
    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
        options.put(category + "/" + name, String.valueOf(value));
    }

    public void setOption(int category, String name, String value) {
        options.put(category + "/" + name, value);
    }

    /** The ijk user_agent option travels as the User-Agent header, unless the headers hold one. */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        String userAgent = options.get(OPT_CATEGORY_FORMAT + "/user_agent");
        if (userAgent != null && (headers == null || !headers.containsKey("User-Agent"))) {
            headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
            headers.put("User-Agent", userAgent);
        }
        super.setDataSource(context, uri, headers);
    }

    public void setDataSource(IMediaDataSource source) {
        player.setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                return source.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() throws IOException {
                return source.getSize();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        });
    }

    /** With "start-on-prepared" set, playback starts before the prepared listener hears of it. */
    @Override
    protected void onPrepared() {
        if (speed > 0) applySpeed();
        if ("1".equals(options.get(OPT_CATEGORY_PLAYER + "/start-on-prepared"))) {
            player.start();
        }
        super.onPrepared();
    }

    /** Kept and applied again once prepared, since the platform player takes a speed only then. */
    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException e) {
            // Not prepared yet, or a speed this device cannot play: the speed stays as it was.
        }
    }

    /** The speed set last, or defaultSpeed while none was set. */
    public float getSpeed(float defaultSpeed) {
        return speed > 0 ? speed : defaultSpeed;
    }

    /** The platform player does not report its download speed, so this is always 0. */
    public long getTcpSpeed() {
        return 0;
    }

    /** The platform's track types; null while the player cannot tell them (e.g. before prepare). */
    public IjkTrackInfo[] getTrackInfo() {
        MediaPlayer.TrackInfo[] tracks;
        try {
            tracks = player.getTrackInfo();
        } catch (RuntimeException e) {
            return null;
        }
        IjkTrackInfo[] infos = new IjkTrackInfo[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            infos[i] = new IjkTrackInfo(tracks[i].getTrackType());
        }
        return infos;
    }

    /** ijk asks this listener before it opens a connection; the platform player never asks. */
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
    }
}

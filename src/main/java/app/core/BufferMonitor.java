package app.core;

import android.os.Handler;
import android.os.Looper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Watches a stall of the live player: buffering that lasts 10 s fails the stream, so the next line
 * can be tried.
 */
public class BufferMonitor {
    public static final long MAX_BUFFERING_MS = 10_000L;

    public final LivePlayController controller;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeout;

    public BufferMonitor(LivePlayController controller) {
        this.controller = controller;
        this.timeout = () -> controller.fail(IMediaPlayer.MEDIA_INFO_BUFFERING_START);
    }

    public void start() {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, MAX_BUFFERING_MS);
    }

    public void stop() {
        handler.removeCallbacks(timeout);
    }

    public void reset() {
        stop();
    }
}

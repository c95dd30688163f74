// Stand-in for the maker's player engine (com.jx.global.engine.player), which no registry serves:
// AbstractPlayer, one decoder behind BaseVideoView. A PlayerFactory makes it; app.core.IjkPlayer
// and media.AndroidMediaPlayer implement it. Its events go to the PlayerEventListener (the view).
package com.jx.global.engine.player.core;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public abstract class AbstractPlayer {

    /** What a player reports. A player starts itself once prepared; onInfo 3 then means playing. */
    public interface PlayerEventListener {
        void onError(String message);

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }

    protected PlayerEventListener mPlayerEventListener;

    /** Set before initPlayer: players register for their decoder's callbacks there. */
    public final void setPlayerEventListener(PlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    public abstract void initPlayer();

    public abstract void setOptions();

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void setDataSource(AssetFileDescriptor fd);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setSurface(Surface surface);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract void release();

    public abstract void seekTo(long time);

    public abstract boolean isPlaying();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setVolume(float v1, float v2);

    public abstract void setLooping(boolean isLooping);

    public abstract void setSpeed(float speed);

    public abstract float getSpeed();

    /** Download speed in bytes per second, where the decoder reports it. */
    public abstract long getTcpSpeed();
}

package app.core;

/**
 * Whether the app's live player is playing, as its PlayController reports it. The live plugin
 * reads it to tell when a stream has really started.
 */
public class PlaybackMonitor {
    private static final PlaybackMonitor INSTANCE = new PlaybackMonitor();

    private volatile boolean playing;

    public static PlaybackMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void reset() {
        playing = false;
    }
}

package app.core;

/**
 * The player the app plays live channels in now, for the live plugin to stop or let go of.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    private BasePlayer player;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPlayer(BasePlayer player) {
        this.player = player;
    }

    public synchronized void stop() {
        if (player != null) {
            player.stop();
        }
        PlaybackMonitor.getInstance().reset();
    }

    public synchronized void release() {
        stop();
        player = null;
    }
}

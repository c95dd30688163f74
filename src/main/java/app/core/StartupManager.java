package app.core;

/**
 * The live plugin's start-up step, run once by HelperAgent.startUp after the network layer and the
 * host bridge are set. The plugin needs nothing more before its first request, so it only records
 * that it has started.
 */
public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public boolean started;

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (!started) {
            started = true;
            LogUtils.log("live plugin started");
        }
    }
}

package app.core;

/**
 * The app's PlayGuard (registered in App): a failed stream is replayed only while the device has
 * a connected network; offline, the player goes straight to the next line.
 */
public class NetworkPlayGuard implements PlayGuard {
    @Override
    public boolean canRetry() {
        return NetworkUtils.isConnected(AppContextHolder.getAppContext());
    }
}

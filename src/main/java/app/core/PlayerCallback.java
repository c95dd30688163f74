package app.core;

/**
 * A player screen that AppConfig2 tells when login or VIP state changes.
 */
public interface PlayerCallback {
    /**
     * vip: whether the signed-in user now has VIP, so VIP-only content may load.
     */
    default void onReloadRequested(boolean vip) {
    }

    /**
     * login: whether a user is signed in now.
     */
    default void onCollectStateChanged(boolean login) {
    }
}

package app.core;

/**
 * What UpgradeTask tells its owner: download progress in percent, and the end of one upgrade
 * check, true when the library is the latest or the new one is stored.
 */
public interface UpgradeListener {
    void onProgress(int progress);

    void onResult(boolean success);
}

/*
 * Declares a callback contract built around ItemTracker.ItemHandle: it supplies a title, gives
 * display text for a DisplayContext and source key, and receives opened, progress, closed and
 * removed notifications for a holder.
 */
package app.core;

public interface ItemActionCallback {
    interface ItemEventListener {
        void onReplaced(final ItemTracker.ItemHandle holder, String message, String info);

        void onRenamed(final ItemTracker.ItemHandle holder, String info);

        void onToggled(final ItemTracker.ItemHandle holder, String info, boolean n);

        void onHidden(final ItemTracker.ItemHandle holder, String message);
    }

    String getTitle();
    void onOpened(final ItemTracker.ItemHandle holder);
    void onProgress(final ItemTracker.ItemHandle holder, int nProgress);
    void onClosed(final ItemTracker.ItemHandle holder);

    void onRemoved(final ItemTracker.ItemHandle holder);

    /**
     * Gives the implementation the ItemEventListener it can use to report replace, rename, toggle
     * and hide events for a holder.
     */
    void onListenerSet(final ItemEventListener listener);
    String getDisplayText(DisplayContext displayContext, ItemSource.Key sourceKey);
}

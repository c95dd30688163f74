package app.core;

/**
 * Keeps track of the items that {@link ItemActionCallback} is told about.
 */
public interface ItemTracker {
    /**
     * One tracked item.
     */
    interface ItemHandle {
    }
}

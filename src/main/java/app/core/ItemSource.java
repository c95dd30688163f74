package app.core;

/**
 * Where an item comes from.
 */
public interface ItemSource {
    /**
     * The key of a source.
     */
    interface Key {
    }
}

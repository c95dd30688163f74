package app.core;

/**
 * Told of item actions (one half of {@link ProgramCallbacks}).
 */
public interface ItemActionListener {
}

package app.core;

/**
 * Told of item selection (one half of {@link ProgramCallbacks}).
 */
public interface ItemSelectionListener {
}

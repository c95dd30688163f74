package app.core;

/**
 * Combines the item selection and item action callbacks.
 */
public interface ProgramCallbacks extends ItemSelectionListener,
	ItemActionListener {
}

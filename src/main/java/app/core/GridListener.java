package app.core;

/**
 * Told when a row of the main menu gains or loses focus.
 */
public interface GridListener extends OnItemFocusListener {
}

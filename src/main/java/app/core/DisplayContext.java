package app.core;

/**
 * Where an item's text is shown ({@link ItemActionCallback#getDisplayText}).
 */
public interface DisplayContext {
}

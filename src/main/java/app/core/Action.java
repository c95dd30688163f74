package app.core;

/**
 * An action that {@link ActionHandlers} applies.
 */
public interface Action {
}

package app.core;

/**
 * The insets that a {@link WindowInsetsListener} receives and passes on.
 */
public final class InsetsCompat {
}

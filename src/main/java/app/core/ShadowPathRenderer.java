package app.core;

/**
 * Draws the shadow along a {@link ShapeAppearance2}'s edges.
 */
public class ShadowPathRenderer {
}

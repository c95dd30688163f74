package app.core;

/**
 * The edge of a shape, drawn as curves with their shadow.
 */
public abstract class ShapeAppearance2 {
    public abstract boolean isEmpty();

    public abstract void curveTo(float x1, float y1, float x2, ShadowPathRenderer shadowRenderer);
}

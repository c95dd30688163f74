/*
 * Passes path drawing to a wrapped ShapeAppearance2, shifting the second coordinate of each
 * curveTo by yOffset; isEmpty reports the wrapped value.
 */
package app.core;

public final class OffsetPathWrapper extends ShapeAppearance2 {
    public final ShapeAppearance2 delegate;
    public final float yOffset;

    public OffsetPathWrapper(ShapeAppearance2 shapeAppearance, float yOffset) {
        this.delegate = shapeAppearance;
        this.yOffset = yOffset;
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public void curveTo(float x1, float y1, float x2, ShadowPathRenderer shadowRenderer) {
        // For example, y1 12 with yOffset 4 reaches the delegate as 8.
        float f = y1 - this.yOffset;
        this.delegate.curveTo(x1, f, x2, shadowRenderer);
    }
}

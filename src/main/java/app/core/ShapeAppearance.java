package app.core;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Builds the shape of a shapeable image: every corner rounded by a radius, or a circle.
 */
public final class ShapeAppearance {
    /** The corner size that makes a circle: half of the view's shorter side. */
    public static final RelativeCornerSize CIRCLE = new RelativeCornerSize(0.5f);

    private final ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();

    public static ShapeAppearance getDefault() {
        return new ShapeAppearance();
    }

    public ShapeAppearance setAllCorners(RelativeCornerSize size) {
        builder.setAllCorners(CornerFamily.ROUNDED, 0f).setAllCornerSizes(size);
        return this;
    }

    /**
     * Every corner of the family (CornerFamily.ROUNDED or CUT) with the size in px.
     */
    public ShapeAppearance setCorner(int cornerFamily, int size) {
        builder.setAllCorners(cornerFamily, size);
        return this;
    }

    public ShapeAppearanceModel build() {
        return builder.build();
    }
}

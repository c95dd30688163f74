package app.core;

import android.graphics.RectF;

/**
 * A size worked out from the bounds it is drawn in.
 */
public interface SizeCalculator {
    float compute(RectF bounds);
}

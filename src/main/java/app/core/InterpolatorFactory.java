/*
 * Builds an Interpolator by passing the four coordinates straight to a new
 * CubicBezierInterpolator, so each call returns a fresh instance.
 */
package app.core;

import android.view.animation.Interpolator;

public class InterpolatorFactory {
    public static Interpolator createInterpolator(float x1, float y1, float x2, float y2) {
        return new CubicBezierInterpolator(x1, y1, x2, y2);
    }
}

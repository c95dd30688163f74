/*
 * Sizes a value as a fixed fraction of the shorter side of a rectangle, e.g. ratio 0.5 on a 200 by
 * 100 bounds gives 0.5 * 100 = 50.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

public final class MinSideRatio implements SizeCalculator {
  public final float ratio;

  public MinSideRatio(float ratio) {
    this.ratio = ratio;
  }

  @Override public float compute(RectF bounds) {
    return ratio * min(bounds);
  }

  public static float min(RectF bounds) {
    return Math.min(bounds.width(), bounds.height());
  }

  /**
   * Equality and hashing depend only on ratio. With ==, a NaN ratio is never equal even to itself.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MinSideRatio)) return false;

    MinSideRatio other = (MinSideRatio) o;
    return ratio == other.ratio;
  }

  @Override public int hashCode() {
    return Arrays.hashCode(new Object[] { ratio });
  }
}

/*
 * Drives an indeterminate linear progress indicator: one ObjectAnimator loops a fraction from 0 to
 * 1 every 333 ms without end, and each frame turns that fraction into segment endpoints and
 * rotating colors, then invalidates the drawable. Results go into the inherited segmentFractions
 * and colors arrays. Each repeat advances indicatorIndex through spec.colors and flags a shift
 * that updateColor applies once. start builds the animator and seeds all colors from the first
 * spec color, which needs drawable to be set.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

/**
 * Interpolates the animation fraction across the progress bar.
 */
public final class LinearIndeterminateAnimator extends IndicatorAnimator<ObjectAnimator> {
  /**
   * Lets ObjectAnimator write the fraction through setAnimationFraction, so each animated value
   * also recomputes segments and colors.
   */
  public static final Property<LinearIndeterminateAnimator, Float> FRACTION_PROPERTY =
      new Property<LinearIndeterminateAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndeterminateAnimator object) {
          return object.getAnimationFraction();
        }

        @Override
        public void set(LinearIndeterminateAnimator object, Float value) {
          object.setAnimationFraction(value);
        }
      };

  public ObjectAnimator animator;

  public final IndicatorSpec spec;
  public float animationFraction;
  // Index to provide base color list for animated color transition.
  public int indicatorIndex = 1;
  // Flag that the indicator index need to be incremented before  the next color transition.
  public boolean resetPending;

  public IndicatorInterpolator interpolator;

  public LinearIndeterminateAnimator(LinearProgressIndicatorSpec spec) {
    super(3);
    this.spec = spec;
    this.interpolator = new IndicatorInterpolator();
  }

  // ******************* Overrides *******************

  @Override
  public void start() {
    createAnimator();
    resetColors();
    animator.start();
  }

  @Override
  public void stopAnimation() {

  }

  @Override
  public void cancel() {
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  public void registerCallback(AnimatorCallback callback) {
  }

  @Override
  public void suspendAnimation() {
  }

  @Override
  public void resetState() {
    resetColors();
  }

  // ******************* Animation *******************

  public final float getAnimationFraction() {
    return animationFraction;
  }

  public final void createAnimator() {
    if (animator == null) {
      animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
      animator.setDuration(333L);
      // A null interpolator gives linear timing, so easing comes only from IndicatorInterpolator
      // inside updateSegments.
      animator.setInterpolator(null);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animator) {
              super.onAnimationRepeat(animator);
              // Wraps by the color count, e.g. with 3 colors the index runs 1, 2, 0, 1.
              indicatorIndex = (indicatorIndex + 1) % spec.colors.length;
              resetPending = true;
            }
          });
    }
  }

  public final void updateColor() {
    // Shifts colors down one slot only while a shift is pending and segmentFractions[3] is below
    // 1, then clears the flag so it happens once per cycle.
    if (resetPending && segmentFractions[3] < 1) {
      colors[2] = colors[1];
      colors[1] = colors[0];
      colors[0] = ColorUtils.withAlpha(spec.colors[indicatorIndex], drawable.getAlpha());
      resetPending = false;
    }
  }

  public void resetColors() {
    resetPending = true;
    // colors is filled with spec.colors[0], so starting at 1 makes the first pending shift bring
    // in spec.colors[1].
    indicatorIndex = 1;
    Arrays.fill(
        colors,
        ColorUtils.withAlpha(spec.colors[0], drawable.getAlpha()));
  }

  public void setAnimationFraction(float animationFraction) {
    this.animationFraction = animationFraction;
    // Converts the fraction to milliseconds within the cycle, e.g. 0.5 gives 166.
    int currentDuration = (int) (animationFraction * 333.0F);

    updateSegments(currentDuration);
    updateColor();

    drawable.invalidateSelf();
  }

  public final void updateSegments(int currentDuration) {
    segmentFractions[0] = 0f;

    float linearFraction1 = computeSegmentValue(currentDuration, 0, 667);
    segmentFractions[1] = segmentFractions[2] = interpolator.getInterpolation(linearFraction1);

    // The second moving pair uses the same linear fraction plus a fixed offset, so both pairs move
    // within one cycle.
    segmentFractions[3] = segmentFractions[4] = interpolator.getInterpolation(linearFraction1 + 0.49925038F);

    // Slots 0 and 5 pin the outer ends at 0 and 1; slots 1 to 4 hold the two moving endpoints.
    segmentFractions[5] = 1f;
  }
}

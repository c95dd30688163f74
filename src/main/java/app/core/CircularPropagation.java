/*
 * Computes each view's transition start delay in proportion to its distance from the epicenter.
 * The epicenter comes from the transition if it has one, else it is the scene root's on-screen
 * center. The distance is divided by the scene root's diagonal and scaled by the transition
 * duration and speedFactor. Views that appear get positive delays and views that disappear get
 * negative ones.
 */
package app.core;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;

// Delays each target by its distance from the epicenter, relative to the scene size and
// scaled by the transition duration.
public class CircularPropagation extends VisibilityBasedPropagation {
    private static final long DEFAULT_DURATION = 300;
    // The computed delay is divided by this factor; larger values give shorter delays.
    public float speedFactor = 3;

    public static float distance(float x1, float y1, float x2, float y2) {
        float xDistance = x2 - x1;
        float yDistance = y2 - y1;
        return (float) Math.sqrt(xDistance * xDistance + yDistance * yDistance);
    }

    @Override
    public long getStartDelay(
            ViewGroup sceneRoot,
            Transition transition,
            TransitionSnapshot startValues,
            TransitionSnapshot endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        // Defaults to -1 with start values. It switches to +1 and end values when end values exist
        // and the start visibility isn't 0, View.VISIBLE, which is the case for a view that
        // becomes visible.
        int directionMultiplier = -1;
        TransitionSnapshot viewValues = startValues;
        if (endValues != null
                && getViewVisibility(startValues) != 0) {
            directionMultiplier = 1;
            viewValues = endValues;
        }
        int viewCenterX = getViewX(viewValues);
        int viewCenterY = getViewY(viewValues);
        Rect epicenter = transition.getEpicenter();
        int epicenterX;
        int epicenterY;
        // Without an epicenter, the scene root's center on screen is used, including its
        // translation.
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            epicenterX =
                    Math.round(loc[0] + (sceneRoot.getWidth() / 2) + sceneRoot.getTranslationX());
            epicenterY =
                    Math.round(loc[1] + (sceneRoot.getHeight() / 2) + sceneRoot.getTranslationY());
        }
        float distanceFromEpicenter = distance(viewCenterX, viewCenterY, epicenterX, epicenterY);
        // The scene root's diagonal, so the fraction is 0 at the epicenter and 1 at one full
        // diagonal away.
        float maxDistance =
                distance(0, 0, sceneRoot.getWidth(), sceneRoot.getHeight());
        float distanceFraction = distanceFromEpicenter / maxDistance;
        long duration = transition.q();
        // A negative duration means none is set, so 300 ms is used.
        if (duration < 0) {
            duration = DEFAULT_DURATION;
        }
        // Example: duration 300, speedFactor 3 and fraction 0.5 give 300 / 3 × 0.5 = 50 ms, then
        // the sign comes from the multiplier.
        return Math.round(directionMultiplier * duration / speedFactor * distanceFraction);
    }
}

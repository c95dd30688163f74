/*
 * Turns drags on a view into accumulated viewing angles and reports them to a listener. onTouch
 * hands each event to the GestureDetector, which calls onDown to record the start point, then
 * onScroll for each step of the drag. Each step is rotated by the roll last stored from the
 * orientation callback before it is added to the running offset. Because roll is volatile, a write
 * in onOrientationChange is seen by whichever thread runs onScroll.
 */
package androidx.media3.exoplayer.video.spherical;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchTracker extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationListener.Listener {

    public final Listener listener;
    public final GestureDetector gestureDetector;
    public final float pxPerDegrees;
    public final PointF previousTouchPoint = new PointF();
    public final PointF accumulatedTouchOffset = new PointF();
    public volatile float roll;

    public TouchTracker(Context context, Listener callback, float touchScale) {
        this.listener = callback;
        this.pxPerDegrees = touchScale;
        gestureDetector = new GestureDetector(context, this);
        roll = (float) Math.PI;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        previousTouchPoint.set(e.getX(), e.getY());
        // Returning true takes the gesture, so the detector goes on to deliver onScroll for it.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Deltas are measured from the previous scroll point, not the down point, and divided by
        // pxPerDegrees.
        float deltaPitch = (e2.getX() - previousTouchPoint.x) / pxPerDegrees;
        // With pxPerDegrees at 25, a 50 px downward step gives deltaYaw 2 degrees.
        float deltaYaw = (e2.getY() - previousTouchPoint.y) / pxPerDegrees;
        // Saved so that the next onScroll measures only its own step, not the whole drag.
        previousTouchPoint.set(e2.getX(), e2.getY());
        double currentYaw = roll;
        float cosYaw = (float) Math.cos(currentYaw);
        float sinYaw = (float) Math.sin(currentYaw);
        // With roll at pi, cos is -1 and sin is about 0, so accumulatedTouchOffset.x grows by
        // deltaPitch and accumulatedTouchOffset.y shrinks by deltaYaw. accumulatedTouchOffset.y
        // stays within -45 to 45, and accumulatedTouchOffset.x has no bound.
        accumulatedTouchOffset.x -= cosYaw * deltaPitch - sinYaw * deltaYaw;
        accumulatedTouchOffset.y = Math.max(-45f, Math.min(45f, accumulatedTouchOffset.y + sinYaw * deltaPitch + cosYaw * deltaYaw));
        listener.onScrollChange(accumulatedTouchOffset);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return listener.onSingleTapUp(e);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onOrientationChange(float[] rotationMatrix, float roll) {
        // Stored negated; onScroll uses it as the angle that rotates each step.
        this.roll = -roll;
    }

    public interface Listener {

        void onScrollChange(PointF angles);

        boolean onSingleTapUp(MotionEvent e);
    }
}

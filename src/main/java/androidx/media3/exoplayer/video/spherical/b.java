package androidx.media3.exoplayer.video.spherical;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns drags into accumulated angles, rotated by the latest device roll, and forwards single
 * taps.
 */
public final class b extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, androidx.media3.exoplayer.video.spherical.a_2.a_3 {

    public final a_2 c;
    public final GestureDetector e;
    public final float d;
    public final PointF a = new PointF();
    public final PointF b = new PointF();
    /**
     * Volatile so the roll written by the sensor callback is seen by onScroll. It is pi until the
     * first reading.
     */
    public volatile float f;

    public b(Context context, a_2 callback, float touchScale) {
        this.c = callback;
        this.d = touchScale;
        e = new GestureDetector(context, this);
        f = (float) Math.PI;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        a.set(e.getX(), e.getY());
        // Returning true consumes ACTION_DOWN through onTouch, so the view keeps receiving the
        // rest of the gesture.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Deltas are measured from the previous scroll point, not the down point, and divided by
        // touchScale.
        float deltaPitch = (e2.getX() - a.x) / d;
        float deltaYaw = (e2.getY() - a.y) / d;
        a.set(e2.getX(), e2.getY());
        double currentYaw = f;
        float cosYaw = (float) Math.cos(currentYaw);
        float sinYaw = (float) Math.sin(currentYaw);
        // With f at pi, cos is -1 and sin is about 0, so b.x grows by deltaPitch and b.y shrinks
        // by deltaYaw. b.y stays within -45 to 45, and b.x has no bound.
        b.x -= cosYaw * deltaPitch - sinYaw * deltaYaw;
        b.y = Math.max(-45f, Math.min(45f, b.y + sinYaw * deltaPitch + cosYaw * deltaYaw));
        c.b(b);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return c.onSingleTapUp(e);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return e.onTouchEvent(event);
    }

    @Override
    public void a(float[] rotationMatrix, float roll) {
        f = -roll;
    }

    public interface a_2 {

        void b(PointF angles);

        boolean onSingleTapUp(MotionEvent e);
    }
}

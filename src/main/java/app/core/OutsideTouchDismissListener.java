/*
 * Decides, for touches on a dialog's root view, whether they fall inside the dialog content.
 * Touches inside are left unconsumed, and touches outside are copied and passed to the dialog's
 * onTouchEvent.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchDismissListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left, top;
    public final int touchSlop;

    public OutsideTouchDismissListener(Dialog dialog, Rect window) {
        this.dialog = dialog;
        left = window.left;
        top = window.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View dialogRoot, MotionEvent event) {
        View dialogView = dialogRoot.findViewById(android.R.id.content);
        // Content bounds are shifted by the window origin captured at construction. With a window
        // left of 100, a content left of 20 and a width of 300, x counts as inside from 120 up to
        // but not including 420.
        int left = this.left + dialogView.getLeft();
        int right = left + dialogView.getWidth();
        int top = this.top + dialogView.getTop();
        int bottom = top + dialogView.getHeight();
        RectF windowRect = new RectF(left, top, right, bottom);
        if (windowRect.contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent rePostEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rePostEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy is rewritten as a down event placed one pixel beyond the touch
        // slop, above and left of the origin. This overrides the ACTION_OUTSIDE set just before.
        if (Build.VERSION.SDK_INT < 28) {
            rePostEvent.setAction(MotionEvent.ACTION_DOWN);
            rePostEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        dialogRoot.performClick();
        return dialog.onTouchEvent(rePostEvent);
    }
}

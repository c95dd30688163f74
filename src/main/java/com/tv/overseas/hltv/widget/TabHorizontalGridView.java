/*
 * A horizontal leanback tab row that handles BACK itself and keeps focus from leaving its left and
 * right ends. BACK away from the first tab shows the row and scrolls back to tab 0, while BACK on
 * tab 0 posts a BackEvent. Left or right with no target (or, in focusSearch, a target of
 * iv_search) shakes the focused view while the grid is idle. This happens either in focusSearch or
 * in moveFocus after the grid declines a key.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.leanback.widget.HorizontalGridView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.event.BackEvent;

import app.core.EventUtils;

public class TabHorizontalGridView extends HorizontalGridView {

    public Animation focusShakeAnimation;
    public TabHorizontalGridView(Context context) {
        this(context, null);
    }

    public TabHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // BACK key-down is consumed in both branches, so the grid and its parents never see it.
        // BACK key-up still goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getSelectedPosition() != 0) {
                if (getVisibility() != View.VISIBLE) {
                    this.setVisibility(View.VISIBLE);
                }
                this.setSelectedPositionSmooth(0);
                return true;
            }else {
                EventUtils.post(new BackEvent());
                return true;
            }
        }
        // The directional fallback runs only for keys the grid did not consume.
        if (super.dispatchKeyEvent(event)) {
            return true;
        } else if (dispatchDirectionKey(event)) {
            return true;
        }
        return false;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (focused != null) {
            View view = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            // While idle, a left/right search that finds nothing (the row's edge), or finds
            // iv_search, shakes the view and returns null, so focus stays put.
            if((direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) && (view == null || view.getId() == R.id.iv_search)
                    && getScrollState() == SCROLL_STATE_IDLE)
            {
                // The animation is loaded once and reused. clearAnimation comes first so that a
                // shake already running restarts.
                if (focusShakeAnimation == null) {
                    focusShakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake);
                }
                focused.clearAnimation();
                focused.startAnimation(focusShakeAnimation);
                // Returning null keeps focus on the current view. While the grid is scrolling, the
                // search falls through to the superclass instead.
                return null;
            }
        }
        return super.focusSearch(focused, direction);
    }

    public boolean moveFocus(int direction) {
        boolean result = false;
        View focused = findFocus();
        // Works out whether the focused view is a descendant of this grid. When focus is on the
        // grid itself or somewhere outside it, the search below starts from a null focused view.
        if (focused != this) {
            if (focused != null) {
                boolean isChild = false;
                ViewParent parent = focused.getParent();
                while (true) {
                    if (!(parent instanceof ViewGroup)) {
                        break;
                    }
                    if (parent == this) {
                        isChild = true;
                        break;
                    }
                    parent = parent.getParent();
                }
                if (!isChild) {
                    ViewParent parent2 = focused.getParent();
                    while (parent2 instanceof ViewGroup) {
                        ViewGroup v = (ViewGroup) parent2;
                        parent2 = parent2.getParent();
                    }
                    focused = null;
                }
            }
        } else {
            focused = null;
        }
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        // Shake when there is nowhere to move horizontally
        if ((nextFocus == null || nextFocus == focused)
                && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            shakeView(focused);
            result = true;
        }
        return result;
    }

    /**
     * Only left and right key-down events are checked; up, down and all other keys return false.
     */
    public boolean dispatchDirectionKey(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return moveFocus(View.FOCUS_LEFT);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return moveFocus(View.FOCUS_RIGHT);
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Loaded from the same shake resource as focusShakeAnimation, but kept as its own instance.
     */
    public Animation blockedShakeAnimation;

    public final void shakeView(View v) {
        if (v != null && getScrollState() == SCROLL_STATE_IDLE) {
            if (blockedShakeAnimation == null) {
                blockedShakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake);
            }
            v.clearAnimation();
            v.startAnimation(blockedShakeAnimation);
        }
    }

}

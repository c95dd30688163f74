/*
 * A leanback horizontal grid that lets the standard grid handle left and right D-pad keys first,
 * and runs its own edge check through handleDpadKey and moveFocus only when the grid reports the
 * key unhandled. moveFocus asks FocusFinder for the next focusable view inside this grid. When
 * there is none in the pressed direction, it updates edgeHitCount. Child drawing order is switched
 * on, and each draw-order query stores the focused child's index in focusIndex before the grid's
 * own ordering is returned.
 */
package com.tv.overseas.hltv.common.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.core.BoardListener;
import app.core.DebugLog;

public class UtvHorizontalGridView extends HorizontalGridView {
    public BoardListener boardListener;
    /**
     * Counts left/right presses that found no further view inside the grid; moveFocus only ever
     * sets it to 0 or 1.
     */
    public int edgeHitCount = 0;
    /**
     * Index of the focused child among this grid's attached children, refreshed on every
     * getChildDrawingOrder call; indexOfChild gives -1 when no child holds focus.
     */
    public int focusIndex = 0;
    public ViewPager viewPager;
    public boolean flag = true;
    public UtvHorizontalGridView(Context context) {
        this(context, null);
    }

    public UtvHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    public UtvHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this the framework never calls getChildDrawingOrder, so focusIndex would not be
        // refreshed.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int index) {
        LayoutManager layoutManager = getLayoutManager();
        DebugLog.log("UtvHorizontalGridView:layoutManager:" + layoutManager.toString());
        if (layoutManager != null) {
            View focusChild = getFocusedChild();
            focusIndex = indexOfChild(focusChild);
            DebugLog.log("UtvHorizontalGridView:focusIndex:" + focusIndex);
        }
        // The actual ordering is left to the leanback grid; this override only samples the focused
        // index.
        return super.getChildDrawingOrder(childCount, index);
    }

    public void setBoardListener(BoardListener boardListener) {
        this.boardListener = boardListener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only horizontal keys get the fallback path; every other key goes straight to the grid.
        if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT
            || event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
            // The grid runs first so its own selection moves win; the edge logic runs only when it
            // returns false, for both down and up events.
            boolean handled = super.dispatchKeyEvent(event);
            return handled || handleDpadKey(event);
        }

        return super.dispatchKeyEvent(event);
    }

    public boolean handleDpadKey(KeyEvent event) {
        // Only ACTION_DOWN reaches moveFocus, so the matching key-up never touches the edge
        // counter.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return moveFocus(View.FOCUS_LEFT);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return moveFocus(View.FOCUS_RIGHT);
            }
        }
        return false;
    }

    public boolean moveFocus(int direction) {
        View currentFocused = findFocus();
        // A focused grid itself, or a focused view that is not a descendant, becomes a null
        // reference so FocusFinder searches from the grid's edge instead.
        if (currentFocused == this) currentFocused = null;
        else if (currentFocused != null) {
            boolean isChild = false;
            // Climbs the ancestors until a parent that is not a ViewGroup, such as the view root,
            // ends the chain, noting whether this grid contains the focused view.
            for (ViewParent parent = currentFocused.getParent(); parent instanceof ViewGroup; ) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
                parent = parent.getParent();
            }
            if (!isChild) {
                for (ViewParent parent = currentFocused.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                    parent.getClass();
                }
                // the focused view is not inside this grid, search from scratch
                currentFocused = null;
            }
        }

        // The search is limited to this grid's subtree and starts from the focused view's position
        // in the given direction.
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);
        if (nextFocus != null && nextFocus != currentFocused) {

            return false;
        } else {
            // Example: with a listener set, a left press at the edge resets the counter to 0,
            // while right presses at the edge go 0 to 1 and then back to 0; without a listener,
            // left presses toggle it the same way.
            if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                if (direction == View.FOCUS_LEFT && boardListener != null) {
                    edgeHitCount = 0;
                } else if (edgeHitCount == 0) {
                    edgeHitCount++;
                } else {
                    edgeHitCount = 0;
                }
            }
            return false;
        }
    }

}

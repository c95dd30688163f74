/*
 * Extends the leanback horizontal grid so that the item at the selected position shows the
 * selected state while the grid lacks focus. It also passes D-pad moves that find no next focus to
 * a FocusAware listener. A global focus listener, registered while the grid is attached, clears
 * that mark when focus enters the grid and restores it when focus leaves. Child attach and detach,
 * the position setters and setClearSelected all feed the same updateSelection, which remembers the
 * marked position in lastSelectedPosition. Key handling drops every odd auto-repeat and tries the
 * border check before the grid's own navigation.
 */
package com.ralredor.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.leanback.widget.HorizontalGridView;

import app.core.FocusAware;

public class TvHorizontalGridView extends HorizontalGridView {

    /**
     * Receives border crossings with a side code: 0 left, 1 up, 2 right, 3 down.
     */
    public FocusAware overstepBorderListener;

    /**
     * Stored once because each evaluation of a method reference makes a new object, and
     * onDetachedFromWindow must remove the same instance that was added.
     */
    public ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;

    private void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (hasFocus()) {
            // -1 unmarks the remembered view. No adapter position is -1, so nothing is marked in
            // its place.
            this.setSelectStatus(-1);
        } else {
            this.setSelectStatus(this.getSelectedPosition());
        }

    }

    private void setSelectStatus(int selectedPosition) {
        updateSelection(selectedPosition, false);
    }

    public TvHorizontalGridView(Context context) {
        this(context, null);
    }

    public TvHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        focusChangeListener = this::onGlobalFocusChanged;
    }

    public void setOverstepBorderListener(FocusAware listener) {
        overstepBorderListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Auto-repeat counts 1, 3, 5 and so on are consumed while 0, 2, 4 pass, so a held key
        // moves at half the repeat rate.
        if (KeyEvent.ACTION_DOWN == keyEvent.getAction() && keyEvent.getRepeatCount() % 2 != 0) {
            return true;
        }
        // The border check runs before the grid's own handling, so when the listener consumes the
        // key the grid never sees it.
        if (handleDpadKey(keyEvent)) {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnGlobalFocusChangeListener(this.focusChangeListener);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        // Fires when the selected position's view attaches (first laid out, or rebound after a
        // scroll) and the grid is unfocused. Force is needed because lastSelectedPosition may
        // already hold this position from before its view existed.
        if (this.getChildAdapterPosition(child) == this.getSelectedPosition() && !this.hasFocus()) {
            updateSelection(this.getSelectedPosition(), true);
        }

        super.onChildAttachedToWindow(child);
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (!this.enableAutoSelected) return;
        // A detached view may be recycled for another position, so it loses the mark here.
        child.setSelected(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnGlobalFocusChangeListener(this.focusChangeListener);
    }

    public boolean clearSelected = false;

    public void setClearSelected(boolean clear) {
        if (clear) {
            clearSelected = true;
            // While clearSelected is set, updateSelection only unmarks, so later calls leave
            // nothing marked until this is turned off again.
            updateSelection(-1, true);
        } else {
            clearSelected = false;
            if (!hasFocus()) {
                // Forced because lastSelectedPosition may already equal the selected position
                // while its view is unmarked.
                updateSelection(this.getSelectedPosition(), true);
            }
        }

    }

    public boolean enableAutoSelected = true;
    public void setEnableAutoSelected(boolean enabled) {
        enableAutoSelected = enabled;
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        // While the grid is focused, the focus listener keeps the mark cleared, so the mark is
        // moved here only for an unfocused grid.
        if (!hasFocus()) {
            this.setSelectStatus(position);
        }

    }

    @Override
    public void setSelectedPositionSmooth(int position) {
        super.setSelectedPositionSmooth(position);
        if (!this.hasFocus()) {
            this.setSelectStatus(position);
        }

    }

    public boolean handleOverstep(int direction) {
        boolean consume = false;
        View focus = this.findFocus();
        // A focus that is this grid itself or lies outside it counts as no focus
        if (focus == this) {
            focus = null;
        } else if (focus != null) {
            ViewParent p = focus.getParent();

            while (true) {
                if (p instanceof ViewGroup) {
                    if (p == this) {
                        break;
                    }

                    p = p.getParent();
                    continue;
                }

                for (p = focus.getParent(); p instanceof ViewGroup; p = p.getParent()) {
                }

                focus = null;
                break;
            }
        }

        View next = FocusFinder.getInstance().findNextFocus(this, focus, direction);
        // A border is reached when FocusFinder finds nothing, or only the current view, in that
        // direction.
        if (next == null || next == focus) {
            // While the grid is idle, every direction is reported; while it is still scrolling,
            // only up and down are reported.
            if (this.getScrollState() == 0) {
                if (overstepBorderListener != null) {
                    if (direction == View.FOCUS_LEFT) {
                        consume = overstepBorderListener.onOverstepBorder(focus, null, 0);
                    } else if (direction == View.FOCUS_RIGHT) {
                        consume = overstepBorderListener.onOverstepBorder(focus, null, 2);
                    } else if (direction == View.FOCUS_UP) {
                        consume = overstepBorderListener.onOverstepBorder(focus, null, 1);
                    } else {
                        // FOCUS_DOWN and any other direction both map to 3.
                        consume = overstepBorderListener.onOverstepBorder(focus, null, 3);
                    }
                }
            } else if (overstepBorderListener != null) {
                if (direction == View.FOCUS_UP) {
                    consume = overstepBorderListener.onOverstepBorder(focus, null, 1);
                } else if (direction == View.FOCUS_DOWN) {
                    consume = overstepBorderListener.onOverstepBorder(focus, null, 3);
                }
            }
        }

        return consume;
    }

    public boolean handleDpadKey(KeyEvent event) {
        int action = event.getAction();
        if (KeyEvent.ACTION_DOWN != action) {
            return false;
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return this.handleOverstep(View.FOCUS_UP);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return this.handleOverstep(View.FOCUS_DOWN);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return this.handleOverstep(View.FOCUS_LEFT);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return this.handleOverstep(View.FOCUS_RIGHT);
        }

        return false;
    }

    public int lastSelectedPosition = -1;

    /**
     * Unmarks the view at lastSelectedPosition, marks the view at position unless clearSelected is
     * set, and then remembers position. For example, with 2 remembered and position 5, item 2
     * loses the mark and item 5 gains it; a repeat call for 5 does nothing unless force is true. A
     * position without a laid-out view is skipped but still remembered. With no layout manager,
     * nothing changes.
     */
    public final void updateSelection(int position, boolean force) {
        if (!enableAutoSelected) return;
        if (lastSelectedPosition != position || force) {
            if (getLayoutManager() != null) {
                View lastChild = getLayoutManager().findViewByPosition(lastSelectedPosition);
                View child = getLayoutManager().findViewByPosition(position);
                if (lastChild != null) {
                    lastChild.setSelected(false);
                }

                if (!clearSelected) {
                    if (child != null) {
                        child.setSelected(true);
                    }
                }

                lastSelectedPosition = position;
            }
        }
    }
}

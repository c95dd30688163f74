/*
 * Extends the leanback vertical grid so that the item at the selected position stays marked
 * selected while the grid is unfocused, using a global focus listener and updateSelection with
 * lastSelectedPosition as the remembered mark. Key events go to the grid first, and only a key it
 * does not consume reaches handleKeyEvent. That method reports D-pad border crossings to a
 * FocusAware listener and Back to an OnBackListener. With several columns, a down press that finds
 * nothing below jumps to the last item of a short final row. setOnLoadMoreListener adds paging:
 * reaching the last row asks for more, gated by loadingMore and noMoreAt.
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

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.FocusAware;

public class TvVerticalGridView extends VerticalGridView {
    /**
     * The position whose view was last marked; it is -1 until a mark is made and returns to -1
     * when focus enters the grid.
     */
    public int lastSelectedPosition = -1;
    public boolean clearSelected = false;
    public boolean enableAutoSelected = true;
    /**
     * Receives border crossings with a side code: 0 left, 1 up, 2 right, 3 down.
     */
    public FocusAware overstepBorderListener;
    public OnBackListener onBackListener;

    /**
     * Kept in a field because the add in onAttachedToWindow and the remove in onDetachedFromWindow
     * must use one instance.
     */
    public ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;

    public TvVerticalGridView(Context context) {
        this(context, null);
        init(context);
    }

    public TvVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public TvVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        focusChangeListener = this::onGlobalFocusChanged;
        init(context);
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnGlobalFocusChangeListener(this.focusChangeListener);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        // Marks a newly laid-out or rebound view when it is the selected one and focus is
        // elsewhere. Without force, the call would be skipped whenever lastSelectedPosition
        // already equals that position.
        if (this.getChildAdapterPosition(child) == this.getSelectedPosition() && !this.hasFocus()) {
            updateSelection(this.getSelectedPosition(), true);
        }

        super.onChildAttachedToWindow(child);
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (!this.enableAutoSelected) return;
        // Clears the mark on views leaving the window, so a recycled view does not carry it to a
        // new position.
        child.setSelected(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnGlobalFocusChangeListener(this.focusChangeListener);
    }

    private void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (hasFocus()) {
            // Focus inside the grid removes the mark; focus elsewhere puts it back on the selected
            // position.
            this.setSelectStatus(-1);
        } else {
            this.setSelectStatus(this.getSelectedPosition());
        }

    }

    private void setSelectStatus(int selectedPosition) {
        updateSelection(selectedPosition, false);
    }


    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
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

    public void setClearSelected(boolean clear) {
        if (clear) {
            clearSelected = true;
            // Unmarks the remembered view; while clearSelected stays true, later updates only
            // unmark.
            updateSelection(-1, true);
        } else {
            clearSelected = false;
            if (!hasFocus()) {
                updateSelection(this.getSelectedPosition(), true);
            }
        }

    }

    /**
     * Example: with 3 remembered and position 7, item 3 is unmarked and item 7 is marked (unless
     * clearSelected is set), and then 7 is remembered; another call for 7 is skipped without
     * force. A position with no laid-out view is still remembered. Without a layout manager,
     * nothing happens.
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

    public void setOverstepBorderListener(FocusAware listener) {
        overstepBorderListener = listener;
    }

    public void scrollToStart() {
        scrollToPosition(0);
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
        if (next == null || next == focus) {
            // While the grid is idle, every direction is reported, with FOCUS_DOWN and any other
            // direction sent as 3. While it is scrolling, only left and right are reported.
            if (this.getScrollState() == 0) {
                if (overstepBorderListener != null) {
                    if (direction == View.FOCUS_LEFT) {
                        consume = overstepBorderListener.onOverstepBorder(focus, null, 0);
                    } else if (direction == View.FOCUS_RIGHT) {
                        consume = overstepBorderListener.onOverstepBorder(focus, null, 2);
                    } else if (direction == View.FOCUS_UP) {
                        consume = overstepBorderListener.onOverstepBorder(focus, null, 1);
                    } else {
                        consume = overstepBorderListener.onOverstepBorder(focus, null, 3);
                    }
                }
            } else if (overstepBorderListener != null) {
                if (direction == View.FOCUS_LEFT) {
                    consume = overstepBorderListener.onOverstepBorder(focus, null, 0);
                } else if (direction == View.FOCUS_RIGHT) {
                    consume = overstepBorderListener.onOverstepBorder(focus, null, 2);
                }
            }
        }

        return consume;
    }

    public boolean handleKeyEvent(KeyEvent event) {
        int action = event.getAction();
        if (KeyEvent.ACTION_DOWN != action) return false;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                this.getSelectedPosition();
                return this.handleOverstep(View.FOCUS_UP);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return this.handleOverstep(View.FOCUS_DOWN);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return this.handleOverstep(View.FOCUS_LEFT);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return this.handleOverstep(View.FOCUS_RIGHT);

            // Back is consumed only when a listener is set; otherwise it falls through unhandled.
            case KeyEvent.KEYCODE_BACK:
                if (onBackListener != null) {
                    onBackListener.onBack();
                    return true;
                }
                break;
        }

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // numColumns stays -1 until setNumColumns is called, so this jump applies only to grids
        // set to two or more columns.
        if (this.numColumns > 1) {
            // Any exception inside this block, for example from a missing adapter, is swallowed,
            // and the key continues to normal handling below.
            try {
                // 获取当前焦点的位置
                int selectedIndex = this.getChildLayoutPosition(this.getFocusedChild());
                // 总共的item数量
                int allDataCount = this.getAdapter().getItemCount();
                // 下键时下方已无可聚焦项、最后一行未满且焦点不在最后一行，则把焦点移到最后一个item
                boolean isDownKey = keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
                if (isDownKey) {
                    View nextFocus = FocusFinder.getInstance().findNextFocus(this, this.getFocusedChild(), View.FOCUS_DOWN);
                    int columnCount = numColumns;
                    int remainder = allDataCount % columnCount;
                    // Example: 10 items in 3 columns leave 1 item in the last row, so remainder is
                    // 1 and the full rows end before index 9. If focus is on 7 and nothing is
                    // found below, focus is sent to item 9.
                    if (nextFocus == null && remainder > 0 && selectedIndex < (allDataCount - (allDataCount % columnCount))) {
                        // findViewByPosition gives null when the last item is not laid out, and in
                        // that case the key goes on to normal handling.
                        View view = getLayoutManager().findViewByPosition(allDataCount - 1);
                        if (view != null) {
                            view.requestLayout();
                            view.requestFocus();
                            return true;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // The grid's own handling comes first. handleKeyEvent runs only for keys the grid did not
        // consume, such as a move with no target, or Back.
        return super.dispatchKeyEvent(keyEvent) || this.handleKeyEvent(keyEvent);
    }

    public final void init(Context context) {

    }

    /**
     * A copy of the column count for this class's own checks; it is -1 until setNumColumns runs.
     */
    public int numColumns = -1;

    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    public void setOnBackListener(OnBackListener listener) {
        onBackListener = listener;
    }

    public interface OnBackListener {
        void onBack();
    }

    public interface OnSurfaceDismissListener {
    }

    public void setSurfaceDismiss(OnSurfaceDismissListener surfaceDismissListener) {

    }

    public void setEnableAutoSelected(boolean enabled) {
        enableAutoSelected = enabled;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public OnLoadMoreListener onLoadMoreListener;
    public boolean loadingMore = false;
    /** The item count at which the last page arrived; no more is asked for at that count. */
    public int noMoreAt = -1;

    /**
     * Asks the listener for the next page once the selection reaches the last row, and not again
     * until onLoadMoreReady or onLoadMoreEnd reports that the page was handled.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                    int position, int subposition) {
                // Example: 20 items in 4 columns make positions 16 to 19 the last row. With
                // numColumns unset (-1), Math.max yields 1, so only the final item triggers a
                // request. A null adapter counts as 0 items.
                int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
                if (onLoadMoreListener != null && !loadingMore && count != noMoreAt
                        && position >= count - Math.max(numColumns, 1)) {
                    // Set before the call, so a selection that fires while the listener is running
                    // is already gated.
                    loadingMore = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** The requested page was handled; the last row may ask again. */
    public void onLoadMoreReady() {
        loadingMore = false;
    }

    /** The last page arrived: nothing more is asked for until the item count changes. */
    public void onLoadMoreEnd() {
        loadingMore = false;
        // If the count later changes, count != noMoreAt holds again and paging resumes. Without an
        // adapter, the stop is recorded at 0.
        noMoreAt = getAdapter() == null ? 0 : getAdapter().getItemCount();
    }
}

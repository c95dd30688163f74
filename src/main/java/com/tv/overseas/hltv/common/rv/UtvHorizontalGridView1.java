package com.tv.overseas.hltv.common.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BoardListener;

/**
 * Horizontal grid that hands left at the first item and right at the last item to boardListener.
 * It consumes those keys. Up and down are reported to the listener but still passed on.
 */
public class UtvHorizontalGridView1 extends HorizontalGridView {
    public int lastPosition = 0;
    public int focusCount = 0;
    public BoardListener boardListener;
    public UtvHorizontalGridView1(Context context) {
        this(context, null);
    }

    public UtvHorizontalGridView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UtvHorizontalGridView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setBoardListener(BoardListener boardListener) {
        this.boardListener = boardListener;
    }

    /** Whether the grid's first item is a leading spacer rather than content; these rows have none. */
    public boolean hasLeadingSpacer() {
        return false;
    }

    /** Whether the grid's last item is a trailing spacer rather than content; these rows have none. */
    public boolean hasTrailingSpacer() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is checked, so the matching key up always reaches the superclass.
        if (boardListener != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && isAtFirstItem()) {
            boardListener.onKeyNavigate(View.FOCUS_LEFT, this);
            return true;
        }
        if (boardListener != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && isAtLastItem()) {
            boardListener.onKeyNavigate(View.FOCUS_RIGHT, this);
            return true;
        }
        // Up and down only notify the listener. The key still goes to super, so focus can still
        // move.
        if (boardListener != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            boardListener.onKeyNavigate(View.FOCUS_DOWN, this);
        }else if (boardListener != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            boardListener.onKeyNavigate(View.FOCUS_UP, this);
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean isAtFirstItem() {
        int currentPosition = getSelectedPosition();
        // When hasLeadingSpacer() returns true, position 1 counts as the first item; otherwise position 0 does.
        return hasLeadingSpacer() ? (currentPosition == 1) : (currentPosition == 0);
    }

    public boolean isAtLastItem() {
        RecyclerView.Adapter adapter = getAdapter();
        // With no adapter there is no last item, so right keys fall through to the superclass.
        if (adapter == null) {
            return false;
        }
        int currentPosition = getSelectedPosition();
        // With 5 items, the last item is position 4, or position 3 when hasTrailingSpacer() returns true.
        return hasTrailingSpacer() ? (currentPosition == getAdapter().getItemCount() - 2) : (currentPosition == getAdapter().getItemCount() - 1);
    }
}

/*
 * A vertical leanback grid that records whether the latest key-down was up or down. It turns BACK
 * into a return to the top or, at the first row, a BackEvent. A tab view given through setTabView
 * is reshown and focused when returning to the top.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.tv.overseas.hltv.common.event.BackEvent;

import app.core.EventUtils;

public class UtvVerticalGridView extends VerticalGridView {

    public boolean upPressed = false;
    public boolean downPressed = false;

    public UtvVerticalGridView(Context context) {
        this(context, null);
    }

    public UtvVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UtvVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnBackTopListener {

    }

    public View tabView;

    public void setOnBackTopListener(OnBackTopListener listener) {
    }

    public void setTabView(View tabView) {
        this.tabView = tabView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Both flags are cleared on every key-down, so they describe only the most recent key;
            // any other key leaves both false.
            downPressed = false;
            upPressed = false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    int selectedPosition = getSelectedPosition();
                    if (selectedPosition != 0) {
                        backToTop();
                    } else {
                        View childAt = getChildAt(selectedPosition);
                        EventUtils.post(new BackEvent(childAt));
                    }
                    // BACK key-down is always consumed; its key-up still goes to the superclass.
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    upPressed = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    downPressed = true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void backToTop() {
        if (tabView != null && tabView.getVisibility() != View.VISIBLE) {
            tabView.setVisibility(View.VISIBLE);
            tabView.requestFocus();
        }
        // Jumps to row 0 without smooth scrolling. The tab view takes focus only if it had been
        // hidden.
        scrollToPosition(0);
    }

    public boolean isDownPressed() {
        return downPressed;
    }

    public boolean isUpPressed() {
        return upPressed;
    }
}

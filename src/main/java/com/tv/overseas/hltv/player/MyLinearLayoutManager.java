/*
 * Extends LinearLayoutManager so callers can turn horizontal scrolling on and off and can steer
 * focus when a focus search runs past the end. An IndexOutOfBoundsException during layout is
 * printed and dropped instead of thrown.
 */
package com.tv.overseas.hltv.player;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {


    /**
     * A boolean field starts false, so horizontal scrolling stays off until a caller sets this.
     */
    public boolean horizontalScrollEnabled;

    protected MyLinearLayoutManager() {
        super(null);
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally() && horizontalScrollEnabled;
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View result = super.onFocusSearchFailed(focused, direction, recycler, state);
        if (result != null) {
            result.requestFocus();
        } else if (direction == View.FOCUS_RIGHT) {
            return getChildAt(0);
        }
        return super.onFocusSearchFailed(focused, direction, recycler, state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

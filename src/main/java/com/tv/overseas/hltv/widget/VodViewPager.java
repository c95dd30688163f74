/*
 * A view pager whose pages never turn from keys through executeKeyEvent. They turn by touch only
 * after setScrollAble(true), and scrolling is off by default.
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ralredor.scale.ScaleViewPager;

public class VodViewPager extends ScaleViewPager {

    public boolean scrollable = false;

    public VodViewPager(Context paramContext) {
        super(paramContext);
    }

    public VodViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit means the superclass never sees the gesture while scrolling is off, so
        // it never starts tracking a drag.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    public void setScrollAble(boolean pageScroll) {
        scrollable = pageScroll;
    }
}

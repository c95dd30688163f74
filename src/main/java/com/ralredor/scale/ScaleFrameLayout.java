package com.ralredor.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.ScreenScaler;

/**
 * FrameLayout adapted to the screen: on first attach, ScreenScaler scales its size, margins and
 * padding, and those of its children.
 */
public class ScaleFrameLayout extends FrameLayout {

    public ScaleFrameLayout(Context context) {
        super(context);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The is_scale tag that scaleView sets keeps a re-attached view from being scaled twice.
        ScreenScaler.getDefault().scaleView(this);
    }
}

package com.ralredor.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.ScreenScaler;

/**
 * LinearLayout adapted to the screen: on first attach, ScreenScaler scales its size, margins and
 * padding, and those of its children.
 */
public class ScaleLinearLayout extends LinearLayout {

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The is_scale tag that scaleView sets keeps a re-attached view from being scaled twice.
        ScreenScaler.getDefault().scaleView(this);
    }
}

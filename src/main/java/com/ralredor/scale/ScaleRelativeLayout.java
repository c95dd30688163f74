package com.ralredor.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.core.ScreenScaler;

/**
 * RelativeLayout adapted to the screen: on first attach, ScreenScaler scales its size, margins and
 * padding, and those of its children.
 */
public class ScaleRelativeLayout extends RelativeLayout {

    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The is_scale tag that scaleView sets keeps a re-attached view from being scaled twice.
        ScreenScaler.getDefault().scaleView(this);
    }
}

package com.ralredor.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.core.ScreenScaler;

/**
 * View adapted to the screen: on first attach, ScreenScaler scales its size, margins and
 * padding.
 */
public class ScaleView extends View {

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The is_scale tag that scaleView sets keeps a re-attached view from being scaled twice.
        ScreenScaler.getDefault().scaleView(this);
    }
}

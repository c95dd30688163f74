package com.ralredor.scale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ScreenScaler;

/**
 * ConstraintLayout adapted to the screen: on first attach, ScreenScaler scales its size, margins and
 * padding, and those of its children.
 */
public class ScaleConstraintLayout extends ConstraintLayout {

    public ScaleConstraintLayout(Context context) {
        super(context);
    }

    public ScaleConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The is_scale tag that scaleView sets keeps a re-attached view from being scaled twice.
        ScreenScaler.getDefault().scaleView(this);
    }
}

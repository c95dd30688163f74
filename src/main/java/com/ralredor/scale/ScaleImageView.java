package com.ralredor.scale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.ScreenScaler;

/**
 * ImageView adapted to the screen: on first attach, ScreenScaler scales its size, margins and
 * padding.
 */
@SuppressLint("AppCompatCustomView")
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The is_scale tag that scaleView sets keeps a re-attached view from being scaled twice.
        ScreenScaler.getDefault().scaleView(this);
    }
}

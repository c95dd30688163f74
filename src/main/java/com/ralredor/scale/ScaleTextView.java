package com.ralredor.scale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.core.ScreenScaler;

/**
 * TextView adapted to the screen: text sizes are scaled through ScreenScaler when set, and on first
 * attach its size, margins and padding are scaled.
 */
@SuppressLint("AppCompatCustomView")
public class ScaleTextView extends TextView {

    public ScaleTextView(Context context) {
        super(context);
        scaleInflatedTextSize();
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleInflatedTextSize();
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleInflatedTextSize();
    }

    /**
     * Re-applies the size from XML or the style through setTextSize, so it is scaled once.
     */
    private void scaleInflatedTextSize() {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
    }

    /**
     * One-argument sizes are reference-screen pixels, like the two-argument ones.
     */
    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, ScreenScaler.getDefault().scaleSize(size));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The is_scale tag that scaleView sets keeps a re-attached view from being scaled twice.
        ScreenScaler.getDefault().scaleView(this);
    }
}

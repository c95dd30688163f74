package com.tv.overseas.hltv.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import app.core.ScreenScaler;

/**
 * Shapeable image whose size and stroke are adapted to the screen through ScreenScaler.
 */
public class ScaleRoundImageView extends ShapeableImageView {
    public boolean needsScale = true;

    public ScaleRoundImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public ScaleRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ScaleRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        // Converts the stroke width already set, for example from XML, through the scaler, once:
        // super's setter, as a subclass's override scales what it is given. The int cast drops the
        // fractional part.
        super.setStrokeWidth(ScreenScaler.getDefault().scaleWidth((int) this.getStrokeWidth()));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag limits scaleView to the first attach. A later detach and reattach does not
        // scale the view again.
        if (needsScale) {
            needsScale = false;
            ScreenScaler.getDefault().scaleView(this);
        }
    }
}

/*
 * An image view with rounded or circular corners set from XML, built on ScaleRoundImageView.
 * initAttributes reads the circular flag, an optional placeholder drawable and a corner radius,
 * passes the radius through the screen scaler, shows the placeholder, and then installs the
 * matching shape model. Stroke widths set from code go through the same scaler.
 */
package com.tv.overseas.hltv.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.core.ScreenScaler;
import app.core.ShapeAppearance;

public class RoundImageView extends ScaleRoundImageView {

    public int radius;
    public boolean circular;
    public Drawable placeholder;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.tv.overseas.hltv.common.R.styleable.RoundImageView);
            this.circular = ta.getBoolean(com.tv.overseas.hltv.common.R.styleable.RoundImageView_circular, false);
            this.placeholder = ta.getDrawable(com.tv.overseas.hltv.common.R.styleable.RoundImageView_image_placeholder);
            // A circular view skips the radius attribute, so radius stays 0; otherwise 20 px is
            // the default when the XML gives no radius.
            if (!circular) {
                this.radius = ta.getDimensionPixelSize(com.tv.overseas.hltv.common.R.styleable.RoundImageView_image_radius, 20);
            }
            // Scaling happens only when attributes exist; a view built in code keeps radius 0 in
            // its corner model unless circular.
            radius = ScreenScaler.getDefault().scaleWidth(radius);
            ta.recycle();
        }

        if (placeholder != null) {
            setImageDrawable(placeholder);
        }

        if (circular) {
            setShapeAppearanceModel(ShapeAppearance.getDefault().setAllCorners(ShapeAppearance.CIRCLE).build());
        } else {
            setShapeAppearanceModel(ShapeAppearance.getDefault().setCorner(0, radius).build());
        }
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        // The int cast drops any fraction before scaling, so 2.7 becomes 2.
        super.setStrokeWidth(ScreenScaler.getDefault().scaleWidth((int) strokeWidth));
    }
}

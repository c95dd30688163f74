/*
 * An ImageView whose drawing catches any exception from the standard draw and logs it instead of
 * letting it propagate. A failing draw, such as one using a recycled bitmap, therefore ends early
 * for that frame.
 */
package com.tv.overseas.hltv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.DebugLog;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            DebugLog.log("catch exception", "MyImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
        }

    }

}

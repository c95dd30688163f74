/*
 * An EditText that is made focusable and clickable, with its text centred vertically, whichever
 * constructor builds it.
 */
package com.tv.overseas.hltv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class MyEditText extends EditText {
    public MyEditText(Context context) {
        super(context);
        setupDefaults();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDefaults();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDefaults();
    }

    /**
     * Runs after the superclass constructor, so these values replace any given through XML
     * attributes.
     */
    public void setupDefaults() {
        setFocusable(true);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}

/*
 * A scaled, single-line text view that scrolls overflowing text as a marquee and repeats it
 * without limit (-1).
 */
package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralredor.scale.ScaleTextView;

public class MarqueeTextView extends ScaleTextView {
    public MarqueeTextView(Context context) {
        this(context, null, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }


    /**
     * Always reporting focus lets the marquee scroll even while another view holds the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}

package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Lets a focused, selected title scroll as a marquee when it is too long, and ends it with an
 * ellipsis again when focus leaves. Views that are not TextViews are left as they are.
 */
public final class FocusHighlighter {

    public static void setMarqueeEnabled(View view, boolean enabled) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setEllipsize(enabled ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            // -1 repeats the marquee for as long as it runs.
            textView.setMarqueeRepeatLimit(-1);
        }
    }

    public static void apply(View view, boolean enabled) {
        setMarqueeEnabled(view, enabled);
    }

    public static void highlight(View view, boolean enabled) {
        setMarqueeEnabled(view, enabled);
    }

    public static void applyHighlight(View view, boolean enabled) {
        setMarqueeEnabled(view, enabled);
    }

    public static void setHighlighted(View view, boolean enabled) {
        setMarqueeEnabled(view, enabled);
    }
}

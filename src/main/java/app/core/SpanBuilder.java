/*
 * Collects text in one SpannableStringBuilder and colours a piece by remembering where the last
 * append began. Call color right after the append it belongs to.
 */
package app.core;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: color() colours the piece appended last.
 */
public class SpanBuilder {
    public final Context context;
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Where the last appended piece begins; before any append it is 0, so color then spans an
     * empty range.
     */
    public int start;

    public SpanBuilder(Context context) {
        this.context = context;
    }

    public SpanBuilder append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanBuilder color(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        // Returns the builder itself, so appends made after build also change the returned text.
        return builder;
    }
}

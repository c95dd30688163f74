/*
 * Wraps the TypedArray that a context returns for a view's styled attributes and passes drawable
 * lookups through to it. The caller calls recycle once reading is done, and the array is not read
 * after that.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A view's styled attributes, read by index and then recycled.
 */
public final class TintTypedArray {
    public final TypedArray array;

    public TintTypedArray(TypedArray array) {
        this.array = array;
    }

    /**
     * Both default styles are passed to obtainStyledAttributes unchanged.
     */
    public static TintTypedArray obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public Drawable getDrawable(int index) {
        return array.getDrawable(index);
    }

    public void recycle() {
        array.recycle();
    }
}

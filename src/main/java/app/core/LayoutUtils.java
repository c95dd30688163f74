package app.core;

import android.view.View;
import android.view.ViewGroup;

public class LayoutUtils {
    /**
     * Sets the view's top margin in pixels; a view without margin params is left alone.
     */
    public static void setTopMargin(View view, int topMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }
}

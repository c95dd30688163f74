package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Drawables and views shown above a view group's content.
 */
public interface OverlayTarget {
    void addDrawable(Drawable drawable);

    void removeDrawable(Drawable drawable);

    void addView(View view);

    void removeView(View view);
}

package app.core;

import android.view.View;

/**
 * A view's alpha as transitions use it.
 */
public abstract class ViewUtils {
    public abstract void saveAlpha(View view);

    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract float getTransitionAlpha(View view);

    public abstract void clearAlpha(View view);
}

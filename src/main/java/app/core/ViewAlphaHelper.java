/*
 * Sets and reads a view's transition alpha and falls back to plain alpha when the runtime lacks
 * those methods. The flag is static, so the first NoSuchMethodError sends every later call in the
 * process to setAlpha or getAlpha. saveAlpha and clearAlpha do nothing here.
 */
package app.core;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewAlphaHelper extends ViewUtils {

    // Cleared once the platform turns out to lack the transition alpha methods.
    public static boolean transitionAlphaAvailable = true;

    @Override
    public void saveAlpha(View view) {
    }

    @Override
    @SuppressLint({"NewApi"})
    public void setTransitionAlpha(View view, float alpha) {
        if (transitionAlphaAvailable) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                // After the failure, control falls through to setAlpha, so this call still applies
                // the value.
                transitionAlphaAvailable = false;
            }
        }
        view.setAlpha(alpha);
    }

    @Override
    @SuppressLint({"NewApi"})
    public float getTransitionAlpha(View view) {
        if (transitionAlphaAvailable) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaAvailable = false;
            }
        }
        // Reached when the flag is already cleared or the call just failed.
        return view.getAlpha();
    }

    @Override
    public void clearAlpha(View view) {
    }
}

package app.core;

import android.view.View;

/**
 * Told when focus leaves a VOD page at one of its edges (the View.FOCUS_* direction and the view
 * that had focus). The page's rows report the same through their BoardListener.
 */
public interface FocusHandler extends BoardListener {
    default void handleFocus(int direction, View focus) {
        onKeyNavigate(direction, focus);
    }
}

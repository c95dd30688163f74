package app.core;

import android.view.View;

/**
 * Told when a D-pad key leaves a grid at its edge: the View.FOCUS_* direction and the view that had
 * focus. Callers name the call in several ways; each default hands on to the next name.
 */
public interface BoardListener {
    default void onKeyNavigate(int direction, View focus) {
        onFocusMoved(direction, focus);
    }

    default void onFocusMoved(int direction, View focus) {
        onFocusDirection(direction, focus);
    }

    default void onFocusDirection(int direction, View focus) {
    }
}

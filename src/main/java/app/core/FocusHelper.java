package app.core;

import android.view.View;

/**
 * Records the view that takes focus on the sport home page, for FocusManager to restore.
 */
public class FocusHelper {
    private static final FocusHelper instance = new FocusHelper();

    public static FocusHelper getInstance() {
        return instance;
    }

    public void onFocus(View view) {
        FocusManager.instance.focusView = view;
    }

    public void onViewFocused(View view) {
        onFocus(view);
    }
}

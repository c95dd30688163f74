package app.core;

import android.view.View;

/**
 * Holds the sport home page's last focused view, so focus can return to it, and whether the
 * followed matches changed while the page was away.
 */
public class FocusManager {
    public static final FocusManager instance = new FocusManager();

    /**
     * Set by FocusHelper when a card or banner button takes focus; cleared with the page's view.
     */
    public View focusView;
    private boolean refreshNeeded;

    public static FocusManager instance() {
        return instance;
    }

    /**
     * The view that last took focus on the page, or null.
     */
    public View getCurrent() {
        return focusView;
    }

    /**
     * Marks the followed matches as changed, so the next return to the page reloads it.
     */
    public void refresh() {
        refreshNeeded = true;
    }

    /**
     * Called once the reloaded page data has arrived.
     */
    public void clear() {
        refreshNeeded = false;
    }

    /**
     * Whether the page must reload: always when it is shown again (reload true), otherwise only
     * after refresh. Without a reload, focus goes back to the saved view.
     */
    public boolean restoreFocus(boolean reload) {
        if (reload || refreshNeeded) {
            return true;
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
        return false;
    }
}

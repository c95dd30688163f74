package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One part of the time-shift screen (TimeShiftView), drawn into its container: it tells the view
 * through the callback when the user acts on it, and can be hidden and shown again.
 */
public abstract class ControlView {
    public final Context context;
    public final PlayerCallback callback;
    public final ViewGroup container;

    public ControlView(Context context, PlayerCallback callback, ViewGroup container) {
        this.context = context;
        this.callback = callback;
        this.container = container;
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    /**
     * Shown again after the loading state hid it.
     */
    public void restore() {
        show();
    }

    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * Tells the view that this control took the user's keys once one of its views gains focus.
     */
    protected final void reportFocus(View view) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                callback.onControlChanged(this);
            }
        });
    }
}

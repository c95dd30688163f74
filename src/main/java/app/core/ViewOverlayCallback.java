/*
 * Declares two calls: set a visibility value, and attach a view to a group.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public interface ViewOverlayCallback {
    void setVisibility(int visibility);

    void attachView(ViewGroup viewGroup, View view);
}

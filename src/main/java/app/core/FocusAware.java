package app.core;

import android.view.View;

/**
 * Told when a D-pad move finds no next focus inside a grid. Directions: 0 left, 1 up, 2 right,
 * 3 down. Returning true consumes the key.
 */
public interface FocusAware {
    boolean onOverstepBorder(View view, BaseRecyclerAdapter.ViewHolder viewHolder, int direction);

    /**
     * The same event, as ItemFocusBinder reports it.
     */
    default boolean onFocusEscape(View view, BaseRecyclerAdapter.ViewHolder viewHolder, int direction) {
        return onOverstepBorder(view, viewHolder, direction);
    }
}

package app.core;

import android.view.View;

/**
 * Told which item was clicked. Item views that report the view, position and holder as well reach
 * the same onItemClick.
 */
public interface ItemClickListener {
    void onItemClick(Object item);

    default void onItemClicked(View view, int position, BaseRecyclerAdapter.ViewHolder holder, Object item) {
        onItemClick(item);
    }
}

/*
 * Checks that TvHorizontalGridView marks a selected item as selected when that item is not among
 * the views laid out first. A 40-item adapter of 200 by 100 px text views goes into a 1920 px wide
 * grid, and the main looper is idled so the first layout finishes. Position 30 is then selected
 * and the looper idled again, so the grid can bring that item into view and lay it out before the
 * check.
 */
package com.ralredor.tvrecyclerview.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An unfocused grid (as the VOD player's episode row) highlights its selected item once that item's view is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class TvHorizontalGridViewTest {

    @Test
    public void aSelectedItemBeyondTheFirstViewsIsHighlightedWhenItShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvHorizontalGridView grid = new TvHorizontalGridView(activity);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(200, 100));
                return new RecyclerView.ViewHolder(view) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("第" + (position + 1) + "集");
            }
            public int getItemCount() {
                return 40;
            }
        });
        activity.setContentView(grid, new ViewGroup.LayoutParams(1920, 100));
        shadowOf(Looper.getMainLooper()).idle();

        // At 200 px per item, 1920 px holds fewer than ten items (1920 / 200 = 9.6), so position
        // 30 has no view until the grid moves to it.
        grid.setSelectedPosition(30);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.getLayoutManager().findViewByPosition(30).isSelected());
    }
}

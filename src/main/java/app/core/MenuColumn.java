/*
 * Builds one scrolling column of the menu. The constructor puts a LinearLayout inside a scroll
 * view and adds that scroll view to the container once. addRow appends a focusable white text row
 * with the given focus and click listeners. clear empties the column, and focus moves focus to a
 * row by its index.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralredor.player.R;

/**
 * A column of the channel menu: focusable text rows in a scroll view, filled into a container.
 */
public class MenuColumn {
    public final Context context;
    public final ViewGroup container;
    public final LinearLayout rows;

    public MenuColumn(Context context, ViewGroup container, int orientation) {
        this.context = context;
        this.container = container;
        rows = new LinearLayout(context);
        rows.setOrientation(orientation);
        // A vertical orientation gets a ScrollView; any other value gets a HorizontalScrollView.
        ViewGroup scroll = orientation == LinearLayout.VERTICAL ? new ScrollView(context)
                : new HorizontalScrollView(context);
        scroll.addView(rows);
        container.addView(scroll);
    }

    public TextView addRow(String text, View.OnFocusChangeListener focus, View.OnClickListener click) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.WHITE);
        row.setSingleLine(true);
        // Padding values are in pixels, so the rows look larger or smaller depending on screen
        // density.
        row.setPadding(30, 20, 30, 20);
        row.setFocusable(true);
        // The selector background is what marks the focused row.
        row.setBackgroundResource(R.drawable.selector_focus_bg);
        row.setOnFocusChangeListener(focus);
        row.setOnClickListener(click);
        rows.addView(row);
        return row;
    }

    public void clear() {
        rows.removeAllViews();
    }

    public void focus(int index) {
        // An index outside the rows is ignored; for example, focus(3) with three rows does
        // nothing.
        if (index >= 0 && index < rows.getChildCount()) {
            rows.getChildAt(index).requestFocus();
        }
    }
}

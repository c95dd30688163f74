/*
 * Rebuilds its MenuColumn from the groups given to setData, one row per group. Focusing a row
 * reports its group through onChannelListChanged, and clicking one reports state 0 through
 * onMenuStateChanged. The container's visibility is the showing state, and show focuses the row at
 * currentGroup, which setData or reset set beforehand.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;

import java.util.List;

/**
 * The channel menu's group column: focusing a group shows its channels.
 */
public class ChannelListView {
    public final ChannelsCallback callback;
    public final FrameLayout container;
    public final MenuColumn column;
    /**
     * Row index that show focuses.
     */
    public int currentGroup;

    public ChannelListView(Context context, ChannelsCallback callback, FrameLayout container) {
        this.callback = callback;
        this.container = container;
        this.column = new MenuColumn(context, container, LinearLayout.VERTICAL);
    }

    public void setData(List<NewLiveChannel> groups, int currentGroup) {
        this.currentGroup = currentGroup;
        // The column is cleared before the null check, so a null list leaves it empty.
        column.clear();
        if (groups == null) {
            return;
        }
        for (NewLiveChannel group : groups) {
            column.addRow(group.getName(), (v, hasFocus) -> {
                if (hasFocus) {
                    callback.onChannelListChanged(group);
                }
            }, v -> callback.onMenuStateChanged(0));
        }
    }

    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
        column.focus(currentGroup);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    /**
     * Back to the group that is playing.
     */
    public void reset() {
        // A negative index from getGroupIndex, such as -1, becomes 0, so show then focuses the
        // first row.
        currentGroup = Math.max(0, LivePresenter.getInstance().getGroupIndex());
    }
}

/*
 * Rebuilds its MenuColumn rows from the list given to setChannels. Each row's focus goes to
 * callback.onChannelChanged, and each click goes first to LivePresenter and then to
 * callback.onChannelClick. locked is read when rows are created and is reapplied to existing rows
 * by setLocked. selected is stored until show moves the focus there.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;

import java.util.List;

/**
 * The channel menu's channel column: focusing a channel selects it for the guide, clicking plays
 * it. While locked its rows take no focus.
 */
public class ProgramListView {
    public final ChannelsCallback callback;
    public final MenuColumn column;
    public int selected = -1;
    public boolean locked;

    public ProgramListView(Context context, ChannelsCallback callback, FrameLayout container) {
        this.callback = callback;
        this.column = new MenuColumn(context, container, LinearLayout.VERTICAL);
    }

    /**
     * selected -1 leaves the focus where it is.
     */
    public void setChannels(List<NewLiveChannel.ChannelInfo> channels, int selected) {
        this.selected = selected;
        column.clear();
        // The column is already cleared at this point, so a null list empties the menu.
        if (channels == null) {
            return;
        }
        for (NewLiveChannel.ChannelInfo channel : channels) {
            column.addRow(channel.getName(), (v, hasFocus) -> {
                // Only gaining focus reports a change; losing focus does nothing.
                if (hasFocus) {
                    callback.onChannelChanged(channel);
                }
            }, v -> {
                // Playback is started before the callback hears of the click.
                LivePresenter.getInstance().playChannelById(channel.getChannelId());
                callback.onChannelClick(channel);
            }).setFocusable(!locked);
        }
    }

    public void show() {
        column.focus(selected);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        for (int i = 0; i < column.rows.getChildCount(); i++) {
            column.rows.getChildAt(i).setFocusable(!locked);
        }
    }
}

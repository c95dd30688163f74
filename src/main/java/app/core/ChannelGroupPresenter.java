/*
 * Binds each channel group row to listeners that capture that row's group, so a focus change or a
 * right key reports the group currently bound to the view. Binding the view again replaces both
 * listeners. The listener field is read when an event arrives, so a listener set after binding
 * still hears the events, and while it is null focus only toggles the name's highlight.
 */
package app.core;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.model.bean.ChannelGroups;

/**
 * Draws a channel group of the Live tab by its name. Focusing a group shows its channels; the right
 * key moves on to them.
 */
public class ChannelGroupPresenter extends BaseRecyclerAdapter {
    public ChannelGroupListener listener;

    public interface ChannelGroupListener {
        void onChannelGroupSelected(ChannelGroups group, View view);

        void onRecentFocusRequested();
    }

    public void setListener(ChannelGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_channel_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        if (!(item instanceof ChannelGroups)) return;
        ChannelGroups group = (ChannelGroups) item;
        TextView nameView = holder.itemView.findViewById(R.id.tvName);
        nameView.setText(group.getName());
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // The name's selected state follows focus even with no listener set, so the highlight
            // works on its own.
            nameView.setSelected(hasFocus);
            if (hasFocus && listener != null) {
                listener.onChannelGroupSelected(group, v);
            }
        });
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of the right key is consumed, and only while a listener is set.
            // Every other key returns false, so the normal focus search still moves the focus.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && listener != null) {
                listener.onRecentFocusRequested();
                return true;
            }
            return false;
        });
    }
}

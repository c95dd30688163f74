/*
 * Builds a single focusable TextView into the container when it is made. Clicking it reports state
 * 0 through onMenuStateChanged. prepareShow fills it with the channel LivePresenter says is
 * playing and makes the container visible. setSelectedState marks it green while marked and white
 * otherwise. The container's visibility is the showing state.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;

/**
 * The channel menu's current-channel box: the channel that plays, marked while the selected
 * channel is that one.
 */
public class ChannelSelectorView {
    public final ChannelsCallback callback;
    public final FrameLayout container;
    public final TextView channelText;

    public ChannelSelectorView(Context context, ChannelsCallback callback, FrameLayout container) {
        this.callback = callback;
        this.container = container;
        channelText = new TextView(context);
        channelText.setTextColor(Color.WHITE);
        // Raw pixels on every side, not passed through the ScreenScaler.
        channelText.setPadding(30, 30, 30, 30);
        channelText.setFocusable(true);
        channelText.setBackgroundResource(R.drawable.selector_focus_bg);
        channelText.setOnClickListener(v -> callback.onMenuStateChanged(0));
        container.addView(channelText);
    }

    public void prepareShow() {
        NewLiveChannel.ChannelInfo channel = LivePresenter.getInstance().getChannel();
        // With no current channel the text is empty, but the box is still shown.
        channelText.setText(channel == null ? "" : channel.getName());
        container.setVisibility(View.VISIBLE);
    }

    public void prepareHide() {
        // Only drops the focus; the container stays visible, so isShowing stays true until
        // something else hides it.
        channelText.clearFocus();
    }

    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    public void setSelectedState(boolean selected) {
        channelText.setSelected(selected);
        // The selected flag and the text colour are set together, so the two always agree.
        channelText.setTextColor(selected ? Color.parseColor("#6BC97C") : Color.WHITE);
    }

    public void setFocusable(boolean focusable) {
        channelText.setFocusable(focusable);
    }

    public void focusSelected() {
        channelText.requestFocus();
    }
}

/*
 * Builds the live channel menu as a scalable frame that inflates one layout and wraps four
 * container frames in list, program, channel-selector and date-selector controllers, each given
 * this view as its ChannelsCallback. The constructor loads channel groups from the LivePresenter
 * singleton right away. show and hide toggle the menu container and prepare or release both
 * selectors. The callbacks track the selected channel, channel list and date by reference, so a
 * repeated object is ignored.
 */
package com.tv.overseas.hltv.live.channels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralredor.player.R;
import com.ralredor.scale.ScaleFrameLayout;
import com.tv.overseas.hltv.common.event.ContentEntity;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.entity.ProgramDate;

import java.util.List;

import app.core.ChannelListView;
import app.core.ChannelSelectorView;
import app.core.ChannelsCallback;
import app.core.DateSelectorView;
import app.core.LivePresenter;
import app.core.ProgramListView;

public class ChannelsView extends ScaleFrameLayout implements ChannelsCallback {

    public final ChannelListView channelListView;
    public final ProgramListView programListView;
    public final FrameLayout menuContainer;
    public final ChannelSelectorView channelSelectorView;
    public final DateSelectorView dateSelectorView;

    public NewLiveChannel liveChannels;
    public NewLiveChannel.ChannelInfo selectedChannel;
    public ProgramDate selectedDate;
    /**
     * Stays true until the first onChannelListChanged call; that call only records the list,
     * because the constructor has already filled the program list.
     */
    public boolean firstLoad = true;

    public ChannelsView(Context context) {
        this(context, null);
    }

    public ChannelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true the layout is added under this view, and the lookups below search
        // that tree.
        FrameLayout containerView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_channels_main, this, true);

        FrameLayout channelListView = containerView.findViewById(R.id.layout_channel_list_container);
        this.channelListView = new ChannelListView(context, this, channelListView);

        FrameLayout programListView = containerView.findViewById(R.id.layout_program_list_container);
        this.programListView = new ProgramListView(context, this, programListView);

        this.menuContainer = containerView.findViewById(R.id.layout_channel_menu);

        FrameLayout channelSelectorView = containerView.findViewById(R.id.layout_channel_selector_container);
        this.channelSelectorView = new ChannelSelectorView(context, this, channelSelectorView);

        FrameLayout dateSelectorView = containerView.findViewById(R.id.layout_date_selector_container);
        this.dateSelectorView = new DateSelectorView(context, this, dateSelectorView);

        // A click that lands on the menu container itself closes the menu.
        menuContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // Loading here means LivePresenter must already hold its channel groups when this view is
        // constructed.
        loadChannels();
    }

    /**
     * 显示频道列表
     */
    public final void show() {
        // When the list is already showing, it is only shown again, and the selector preparation
        // and reset are skipped.
        if (channelListView.isShowing()) {
            channelListView.show();
            return;
        }

        channelSelectorView.prepareShow();
        dateSelectorView.prepareShow();

        channelListView.reset();
        menuContainer.setVisibility(View.VISIBLE);
        channelListView.show();
    }

    /**
     * 隐藏频道列表
     */
    public final void hide() {
        // Teardown runs only while the menu is visible, but restoring focus to the selector is
        // posted in both cases, so it runs after pending layout.
        if (menuContainer.getVisibility() == View.VISIBLE) {
            channelSelectorView.prepareHide();
            dateSelectorView.prepareHide();

            channelListView.hide();
            menuContainer.setVisibility(View.GONE);

            // Re-evaluates the selected marker for the last chosen channel once the menu has
            // closed.
            updateChannelSelection(selectedChannel);
        }


        post(channelSelectorView::focusSelected);
    }

    /**
     * 加载频道单列表
     */
    public final void loadChannels() {
        LivePresenter presenter = LivePresenter.getInstance();
        List<NewLiveChannel> channelGroups = presenter.getChannelGroups();
        // The group index must be a valid index into channelGroups; an empty list or an
        // out-of-range index makes get throw.
        int currentGroup = presenter.getGroupIndex();

        channelListView.setData(channelGroups, currentGroup);
        List<NewLiveChannel.ChannelInfo> currentChannels = channelGroups.get(currentGroup).getChannels();

        // The program list receives the current group's channels with the presenter's channel
        // index preselected; show is posted so it runs after layout.
        programListView.setChannels(currentChannels, presenter.getChannelIndex());
        post(programListView::show);
    }

    /**
     * 更新选中的频道
     *
     * @param channel channel
     */
    public final void updateChannelSelection(NewLiveChannel.ChannelInfo channel) {
        if (channel == null) {
            return;
        }

        if (channelSelectorView.isShowing()) {
            NewLiveChannel.ChannelInfo presenterSelectedChannel = LivePresenter.getInstance().getChannel();
            // The state is true only when the channel is the same object the presenter is playing,
            // since this is a reference comparison.
            channelSelectorView.setSelectedState(channel == presenterSelectedChannel);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void onTabUnselected(int position) {
        if (position == 0) {
            channelSelectorView.focusSelected();
        }
    }

    @Override
    public void onPageShown(int position) {
        if (position == 2) {
            programListView.show();
        }
    }

    public void setChannelMenuListener(ChannelMenuListener listener) {

    }

    @Override
    public void onTabSelected(int position) {
        if (position == 0) {
            channelSelectorView.setFocusable(true);
            programListView.show();
        } else if (position == 2) {
            dateSelectorView.focus();
        }
    }

    @Override
    public void onMenuStateChanged(int position) {
        if (position == 0) {
            programListView.setLocked(true);
            // show() first: with the list already showing it would skip the menu container
            show();
            channelListView.show();
        } else if (position == 2) {
            hide();
        }
    }

    @Override
    public void onContentSelected(ContentEntity content) {

    }

    @Override
    public void onChannelChanged(NewLiveChannel.ChannelInfo channel) {
        if (selectedChannel == channel) {
            return;
        }

        // Clearing the date means the first onDateChanged for the new channel is not skipped by
        // the identity check there.
        selectedDate = null;
        selectedChannel = channel;
        updateChannelSelection(channel);
    }

    @Override
    public void onChannelListChanged(NewLiveChannel newLiveChannel) {
        if (liveChannels == newLiveChannel) {
            return;
        }

        liveChannels = newLiveChannel;
        if(firstLoad) {
            firstLoad = false;
            return;
        }

        List<NewLiveChannel.ChannelInfo> channels = newLiveChannel.getChannels();
        // Later group changes refill the program list with -1 as the selected index instead of a
        // presenter index.
        programListView.setChannels(channels, -1);
    }

    @Override
    public void onDateChanged(ProgramDate date) {
        // Dates load only once a channel is chosen, and delivering the same date object again does
        // nothing.
        if (selectedChannel != null && date != null && selectedDate != date) {
            selectedDate = date;
            dateSelectorView.loadDates(selectedChannel, date.getUseDateStr());
        }
    }

    @Override
    public void onChannelClick(NewLiveChannel.ChannelInfo channel) {

    }

    public interface ChannelMenuListener {

    }
}

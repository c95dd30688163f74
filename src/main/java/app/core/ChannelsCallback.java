package app.core;

import com.tv.overseas.hltv.common.event.ContentEntity;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.entity.ProgramDate;

/**
 * What the parts of the channel menu (ChannelsView) tell it: the group, channel and date the user
 * is on, and the menu's tabs and state (0 the channel list, 2 the guide).
 */
public interface ChannelsCallback {
    void reset();

    void onTabUnselected(int position);

    void onPageShown(int position);

    void onTabSelected(int position);

    void onMenuStateChanged(int position);

    void onContentSelected(ContentEntity content);

    void onChannelChanged(NewLiveChannel.ChannelInfo channel);

    void onChannelListChanged(NewLiveChannel group);

    void onDateChanged(ProgramDate date);

    void onChannelClick(NewLiveChannel.ChannelInfo channel);
}

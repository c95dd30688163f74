/*
 * Collects live-page values: a LivePageData.LastPlay, a list of LivePageData.RecentPlay, one
 * ChannelGroups and a list of ChannelGroups, each behind an unchecked getter and setter. No
 * constructor is declared, so every field starts null.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.model.bean.ChannelGroups;
import com.tv.overseas.hltv.common.model.bean.LivePageData;

import java.util.List;

public class LiveHeaderType {

    private LivePageData.LastPlay lastPlay;
    private List<LivePageData.RecentPlay> recentPlayList;
    private ChannelGroups channelGroups;
    /**
     * This is separate from channelGroups: it holds a list and is read and written only through
     * getChannlGroups and setChannlGroups.
     */
    private List<ChannelGroups> channlGroups;

    public ChannelGroups getChannelGroups() {
        return channelGroups;
    }

    public List<ChannelGroups> getChannlGroups() {
        return channlGroups;
    }

    public LivePageData.LastPlay getLastPlay() {
        return lastPlay;
    }

    public List<LivePageData.RecentPlay> getRecentPlayList() {
        return recentPlayList;
    }

    public void setChannelGroups(ChannelGroups channelGroups) {
        this.channelGroups = channelGroups;
    }

    public void setChannlGroups(List<ChannelGroups> channlGroups) {
        this.channlGroups = channlGroups;
    }

    public void setLastPlay(LivePageData.LastPlay lastPlay) {
        this.lastPlay = lastPlay;
    }

    public void setRecentPlayList(List<LivePageData.RecentPlay> recentPlayList) {
        this.recentPlayList = recentPlayList;
    }
}

/*
 * Holds the live tab page reply; the classes have getters only, so the code here never changes a
 * field, and an unset field or list reads as null.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The live tab page: the channel last played, the recently played ones and the channel groups.
 */
public class LivePageData implements Serializable {
    private LastPlay lastPlay;
    private List<RecentPlay> recentPlay;
    private List<ChannelGroups> channelGroups;

    public LastPlay getLastPlay() {
        return lastPlay;
    }

    public List<RecentPlay> getRecentPlay() {
        return recentPlay;
    }

    public List<ChannelGroups> getChannelGroups() {
        return channelGroups;
    }

    /**
     * The channel played last, with both its id and its name.
     */
    public static class LastPlay implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Keeps only a channel id, without the name that LastPlay has.
     */
    public static class RecentPlay implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}

/*
 * Wraps a list of live channels read from the JSON key list, with each ChannelInfo holding one
 * channel's ids, name, picture and an int vip_info.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Function ：直播频道
 */

public class LiveChannel implements Serializable {

    /**
     * Gson leaves this null when the key list is missing, so callers must check for null before
     * iterating.
     */
    @SerializedName("list")
    private List<ChannelInfo> list;

    public LiveChannel() {
    }

    public List<ChannelInfo> getList() {
        return list;
    }

    public void setList(List<ChannelInfo> list) {
        this.list = list;
    }

    public static class ChannelInfo {

        @SerializedName("channelId")
        private String channelId;
        @SerializedName("groupId")
        private String groupId;
        /**
         * name and vip_info have no SerializedName, unlike the other fields here.
         */
        private String name;
        @SerializedName("pic")
        private String pic;
        /**
         * Being an int, vip_info reads as 0 when the payload leaves it out, so a missing value
         * can't be told apart from an explicit 0.
         */
        private int vip_info;

        public ChannelInfo() {
        }

        public String getChannelId() {
            return channelId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getVip_info() {
            return vip_info;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setVip_info(int vip_info) {
            this.vip_info = vip_info;
        }
    }
}

/*
 * Wraps a list of live stream entries read from the JSON key list. Each LiveStream keeps a channel
 * id, an hd value, a name and a url, all as strings.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Function ：直播链接
 */

public class LiveStreamData implements Serializable {

    @SerializedName("list")
    private List<LiveStream> list;

    public LiveStreamData() {
    }

    public List<LiveStream> getList() {
        return list;
    }

    public void setList(List<LiveStream> list) {
        this.list = list;
    }

    public static class LiveStream {

        /**
         * The JSON key is channel_id, with an underscore, while the field and accessors use
         * channelId. The field can be renamed, but the annotation has to keep matching the
         * payload.
         */
        @SerializedName("channel_id")
        private String channelId;
        @SerializedName("hd")
        private String hd;
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;

        public LiveStream() {
        }

        public String getChannelId() {
            return channelId;
        }

        public String getHd() {
            return hd;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setHd(String hd) {
            this.hd = hd;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

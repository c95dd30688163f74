/*
 * Mutable holder that pairs an EpisodeHeader with the VodVideoData it belongs to and an int index;
 * the constructor sets all three and the setters can replace each one.
 */
package com.tv.overseas.hltv.common.model.pagedata;

import com.tv.overseas.hltv.common.model.bean.VodVideoData;

public class DetailHeaderData {

    /**
     * The two object fields are public as well as having getters, so callers can assign them
     * directly without going through the setters.
     */
    public EpisodeHeader episodeHeader;
    public VodVideoData videoData;
    private int index;

    public DetailHeaderData(EpisodeHeader episodeHeader, VodVideoData videoData, int index){
        this.episodeHeader = episodeHeader;
        this.videoData = videoData;
        this.index = index;
    }

    public EpisodeHeader getEpisodeHeader() {
        return episodeHeader;
    }

    public int getIndex() {
        return index;
    }

    public VodVideoData getVideoData() {
        return videoData;
    }

    public void setEpisodeHeader(EpisodeHeader episodeHeader) {
        this.episodeHeader = episodeHeader;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVideoData(VodVideoData videoData) {
        this.videoData = videoData;
    }
}

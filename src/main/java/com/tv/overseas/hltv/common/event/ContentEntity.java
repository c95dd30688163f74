/*
 * Plain data holder for a title, a play-time string and start and end times held as longs, filled
 * either through setters or through the four-argument constructor.
 */
package com.tv.overseas.hltv.common.event;

import androidx.annotation.Keep;

@Keep
public class ContentEntity {

    private String title;
    private String playTime;
    private long startTime;
    private long endTime;


    public long getEndTime() {
        return endTime;
    }

    public String getPlayTime() {
        return playTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves both strings null and both times at 0 until the setters fill them.
     */
    public ContentEntity() {
    }

    public ContentEntity(String title,String playTime, long startTime, long endTime) {
        this.title = title;
        this.playTime = playTime;

        this.startTime = startTime;
        this.endTime = endTime;
    }
}

package com.tv.overseas.hltv.common.bean;

import java.io.Serializable;

/**
 * One content tile (a video, or a channel in live groups). groupName is empty for videos and holds
 * the live group for channels, so it starts as "" rather than null.
 */
public class Card implements Serializable {
    private String id;
    private String name;
    private String img;
    private String desc;
    private String countStr;
    private String countName;
    private String groupName = "";
    private int state;
    private float score;
    private int playPercentage;
    private boolean isTimeShift;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getCountStr() {
        return countStr;
    }

    public String getCountName() {
        return countName;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * 2 marks a finished series in the tile badges.
     */
    public int getState() {
        return state;
    }

    public float getScore() {
        return score;
    }

    public int getPlayPercentage() {
        return playPercentage;
    }

    public boolean isTimeShift() {
        return isTimeShift;
    }
}

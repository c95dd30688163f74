/*
 * Serializable group of Card channels with a name and an int type, exposed through plain accessors
 * with no logic.
 */
package com.tv.overseas.hltv.common.model.bean;

import com.tv.overseas.hltv.common.bean.Card;

import java.io.Serializable;
import java.util.List;

public class ChannelGroups implements Serializable {

    private List<Card> channels;

    private String name;

    /**
     * Stays 0 until set.
     */
    private int type;

    public List<Card> getChannels() {
        return channels;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setChannels(List<Card> channels) {
        this.channels = channels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

}

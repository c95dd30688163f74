/*
 * Keeps a list of Card items together with a tab name and a group name, all three passed to the
 * constructor. Setters can swap any of them later without validation.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.bean.Card;

import java.util.List;

public class HomeLiveType {

    private List<Card> cardList;
    private String tabName;
    private String groupName;
    /**
     * This field is not a constructor parameter, so it stays 0 until setGroupIndex stores a value.
     */
    private int groupIndex;

    public HomeLiveType(List<Card> cardList, String tabName, String groupName) {
        this.cardList = cardList;
        this.tabName = tabName;
        this.groupName = groupName;
    }

    public List<Card> getCardList() {
        return cardList;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTabName() {
        return tabName;
    }

    public void setCardList(List<Card> cardList) {
        this.cardList = cardList;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}

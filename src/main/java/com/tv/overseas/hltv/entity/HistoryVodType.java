/*
 * Groups a list of Card items with a tab name and a group name. All three are given to the
 * constructor, and unchecked setters can replace them later.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.bean.Card;

import java.util.List;

public class HistoryVodType {

    private List<Card> cardList;
    private String tabName;
    private String groupName;
    /**
     * The constructor does not set this, so it reads 0 until setGroupIndex is called, and
     * setGroupIndex accepts any int.
     */
    private int groupIndex;

    public HistoryVodType(List<Card> cardList, String tabName, String groupName) {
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

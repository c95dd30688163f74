/*
 * Carries a list of Card items, a tab name and a group name, all supplied through the constructor.
 * The setters overwrite them later and check nothing.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.bean.Card;

import java.util.List;

public class HotTopVodType {

    private List<Card> cardList;
    private String tabName;
    private String groupName;
    /**
     * The constructor skips this field, so it is 0 after construction and changes only through
     * setGroupIndex.
     */
    private int groupIndex;

    public HotTopVodType(List<Card> cardList, String tabName, String groupName) {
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

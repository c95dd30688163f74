/*
 * Bundles a list of Card items, a tab name and a group name, all taken by the constructor. Each
 * one can be replaced afterwards through its setter.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.bean.Card;

import java.util.List;

public class HomeGuessType {

    private List<Card> cardList;
    private String tabName;
    private String groupName;
    /**
     * The constructor leaves this at the int default of 0, so any real position has to be stored
     * with setGroupIndex after the object is built.
     */
    private int groupIndex;

    public HomeGuessType(List<Card> cardList, String tabName, String groupName) {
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

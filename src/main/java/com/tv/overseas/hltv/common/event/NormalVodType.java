/*
 * Groups a list of Card objects with a group name, a tab name and a group index, all set and read
 * through plain accessors.
 */
package com.tv.overseas.hltv.common.event;

import com.tv.overseas.hltv.common.bean.Card;

import java.util.List;

public class NormalVodType {
    private List<Card> cardList;
    private String groupName;
    private String tabName;
    /**
     * Stays 0 until setGroupIndex is called, so an unset index cannot be told apart from an
     * explicit 0.
     */
    private int groupIndex;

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

    /**
     * Stores the caller's list reference, so later changes to that list show through getCardList.
     */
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

/*
 * Holds a list of VodPageData.Banners, one VodPageData.Cards, an int type and a tab name, all
 * behind plain getters and setters.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.bean.VodPageData;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderType {

    /**
     * Starts as an empty ArrayList, so getHeaderDataList returns a non-null list until
     * setHeaderDataList replaces it, possibly with null; cards and tabName start null and type
     * starts at 0.
     */
    private List<VodPageData.Banners> headerDataList = new ArrayList<>();
    private VodPageData.Cards cards;
    private int type;
    private String tabName;

    public VodPageData.Cards getCards() {
        return cards;
    }

    public List<VodPageData.Banners> getHeaderDataList() {
        return headerDataList;
    }

    public String getTabName() {
        return tabName;
    }

    public int getType() {
        return type;
    }

    public void setCards(VodPageData.Cards cards) {
        this.cards = cards;
    }

    public void setHeaderDataList(List<VodPageData.Banners> headerDataList) {
        this.headerDataList = headerDataList;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Pairs a list of HomePageData.CardData with an int type; the field is named headerDataList but is
 * read and written through getNormalDataList and setNormalDataList.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.bean.HomePageData;

import java.util.List;

public class NormalType {

    private List<HomePageData.CardData> headerDataList;
    private int type;

    public List<HomePageData.CardData> getNormalDataList() {
        return headerDataList;
    }

    public int getType() {
        return type;
    }

    public void setNormalDataList(List<HomePageData.CardData> headerDataList) {
        this.headerDataList = headerDataList;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Wraps one list of HomePageData.CardData; the accessors named getWidgetsBeanList and
 * setWidgetsBeanList read and write the headerDataList field.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.bean.HomePageData;

import java.util.List;

public class HeaderType {

    private List<HomePageData.CardData> headerDataList;

    public List<HomePageData.CardData> getWidgetsBeanList() {
        return headerDataList;
    }

    public void setWidgetsBeanList(List<HomePageData.CardData> headerDataList) {
        this.headerDataList = headerDataList;
    }
}

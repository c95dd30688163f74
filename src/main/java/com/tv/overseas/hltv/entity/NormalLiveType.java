/*
 * Holds a list of Card items named headerDataList, a group name and an int type. No constructor is
 * declared, so a new instance has a null list and name and a type of 0 until the setters run.
 */
package com.tv.overseas.hltv.entity;

import com.tv.overseas.hltv.common.bean.Card;

import java.util.List;

public class NormalLiveType {
    private List<Card> headerDataList;
    private String groupName;
    private int type;

    public String getGroupName() {
        return groupName;
    }

    public List<Card> getHeaderDataList() {
        return headerDataList;
    }

    public int getType() {
        return type;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHeaderDataList(List<Card> headerDataList) {
        this.headerDataList = headerDataList;
    }

    public void setType(int type) {
        this.type = type;
    }
}

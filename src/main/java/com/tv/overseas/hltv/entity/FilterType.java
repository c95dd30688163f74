/*
 * Pairs a group name with a list of filter strings; the setter stores the given list reference, so
 * later changes to that list show through the getter.
 */
package com.tv.overseas.hltv.entity;

import java.util.List;

public class FilterType {

    private String groupName;
    private List<String> filterDataList;

    public List<String> getFilterDataList() {
        return filterDataList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setFilterDataList(List<String> filterDataList) {
        this.filterDataList = filterDataList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

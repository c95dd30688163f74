/*
 * Serializable set of six string lists, country, label, sort, status, tabName and time, each
 * mapped from the JSON key of the same name by @SerializedName.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FilterData implements Serializable {

    /**
     * Each list is null when its key is absent from the JSON and empty when the key holds an empty
     * array.
     */
    @SerializedName("country")
    private List<String> country;

    @SerializedName("label")
    private List<String> label;

    @SerializedName("sort")
    private List<String> sort;

    @SerializedName("status")
    private List<String> status;

    @SerializedName("tabName")
    private List<String> tabName;

    @SerializedName("time")
    private List<String> time;

    public List<String> getCountry() {
        return country;
    }

    public List<String> getLabel() {
        return label;
    }

    public List<String> getSort() {
        return sort;
    }

    public List<String> getStatus() {
        return status;
    }

    public List<String> getTabName() {
        return tabName;
    }

    public List<String> getTime() {
        return time;
    }

    /**
     * The setters store the given list reference, so later changes to the caller's list show here.
     */
    public void setCountry(List<String> country) {
        this.country = country;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setSort(List<String> sort) {
        this.sort = sort;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public void setTabName(List<String> tabName) {
        this.tabName = tabName;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

}

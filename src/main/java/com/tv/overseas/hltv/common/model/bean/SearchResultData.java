package com.tv.overseas.hltv.common.model.bean;

import com.tv.overseas.hltv.search.bean.SearchResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Search results: the titles (type 1) and live channels (type 0) that match, and their count.
 */
public class SearchResultData implements Serializable {
    private List<SearchResultBean.SearchData> data;
    private int total;

    public List<SearchResultBean.SearchData> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}

package com.tv.overseas.hltv.common.model.bean;

import com.tv.overseas.hltv.search.bean.SearchHotDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search recommendations: a row name and its entries (label "直播" marks a live channel).
 */
public class SearchRecommend implements Serializable {
    private String name;
    private List<SearchHotDataBean.SearchHotItemBean> data;

    public String getName() {
        return name;
    }

    public List<SearchHotDataBean.SearchHotItemBean> getData() {
        return data;
    }
}

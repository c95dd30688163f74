package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

import app.core.FieldName;

public class AppConfig implements Serializable {

    @FieldName("tabs")
    private List<PageTab> tabs;

    @FieldName("recommend_live_card")
    private String liveRecommendCardId;

    @FieldName("recommend_card")
    private String vodRecommendCardId;

    public String getLiveRecommendCardId() {
        return liveRecommendCardId;
    }

    public List<PageTab> getTabs() {
        return tabs;
    }

    public String getVodRecommendCardId() {
        return vodRecommendCardId;
    }

    public void setLiveRecommendCardId(String recommendCardId) {
        this.liveRecommendCardId = recommendCardId;
    }

    public void setTabs(List<PageTab> tabs) {
        this.tabs = tabs;
    }

    public void setVodRecommendCardId(String vodRecommendCardId) {
        this.vodRecommendCardId = vodRecommendCardId;
    }

    /**
     * Pairs a lan value with a tablist_id. Both are null until set.
     */
    public static class PageTab implements Serializable {

        @FieldName("lan")
        private String lan;

        @FieldName("tablist_id")
        private String tabListId;

        public String getLan() {
            return lan;
        }

        public String getTabListId() {
            return tabListId;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public void setTabListId(String tabListId) {
            this.tabListId = tabListId;
        }
    }
}

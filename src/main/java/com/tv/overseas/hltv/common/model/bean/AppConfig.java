/*
 * Serializable configuration with a list of page tabs and two recommend card ids. @SerializedName
 * ties each field to its JSON key, so renaming a Java field does not change the key that is read.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppConfig implements Serializable {

    @SerializedName("tabs")
    private List<PageTab> tabs;

    /**
     * The JSON key recommend_live_card fills liveRecommendCardId, while recommend_card fills
     * vodRecommendCardId.
     */
    @SerializedName("recommend_live_card")
    private String liveRecommendCardId;

    @SerializedName("recommend_card")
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

    /**
     * The parameter has a different name, but it writes liveRecommendCardId.
     */
    public void setLiveRecommendCardId(String recommendCardId) {
        this.liveRecommendCardId = recommendCardId;
    }

    public void setTabs(List<PageTab> tabs) {
        this.tabs = tabs;
    }

    public void setVodRecommendCardId(String vodRecommendCardId) {
        this.vodRecommendCardId = vodRecommendCardId;
    }

    public static class PageTab implements Serializable {

        /**
         * Each PageTab pairs a lan string with a tab list id read from the key tablist_id.
         */
        @SerializedName("lan")
        private String lan;

        @SerializedName("tablist_id")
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

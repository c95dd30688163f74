/*
 * Bundles a VodInfoData, a list of recommended Cards and an index, plus a watch-list flag. The
 * flag starts false and changes only through setAddWatchList.
 */
package com.tv.overseas.hltv.common.model.bean;

import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.bean.VodInfoData;

import java.util.List;

public class VodInfoPlayData {

    /**
     * vodInfoData and recommendData are public as well as having getters and setters, so other
     * code can change them without going through the setters.
     */
    public VodInfoData vodInfoData;
    public List<Card> recommendData;
    private boolean isAddWatchList;
    /**
     * index comes from the constructor and can be replaced with setIndex. No range check against
     * any list is made here.
     */
    private int index;

    public VodInfoPlayData(VodInfoData vodInfoData, List<Card> recommendData, int index) {
        this.vodInfoData = vodInfoData;
        this.recommendData = recommendData;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public List<Card> getRecommendData() {
        return recommendData;
    }

    public VodInfoData getVodInfoData() {
        return vodInfoData;
    }

    public boolean isAddWatchList() {
        return isAddWatchList;
    }

    public void setAddWatchList(boolean addWatchList) {
        isAddWatchList = addWatchList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRecommendData(List<Card> recommendData) {
        this.recommendData = recommendData;
    }

    public void setVodInfoData(VodInfoData vodInfoData) {
        this.vodInfoData = vodInfoData;
    }
}

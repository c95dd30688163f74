/*
 * Holds one page of play records as a list, plus an int total. Each PlayRecord carries a content's
 * ids, name, picture URL and its timing values, all mapped by field name.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function ：播放记录
 */

public class PlayRecordData implements Serializable {

    private List<PlayRecord> data;
    private int total;

    public PlayRecordData() {
    }

    public List<PlayRecord> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<PlayRecord> data) {
        this.data = data;
    }

    /**
     * Takes an Integer but stores it in an int, so passing null throws a NullPointerException on
     * unboxing.
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    public static class PlayRecord {

        private String cid;
        private int duration;
        private String id;
        private int label;
        /**
         * more is read through isMore and written through setMore. As a primitive boolean it is
         * false when the payload leaves it out.
         */
        private boolean more;
        private String name;
        /**
         * The field is picURL while the accessors say PicUrl, so mapping by field name looks for
         * the key picURL, not picUrl.
         */
        private String picURL;
        /**
         * duration, playProgress and playTime are ints with no unit stated here, and each reads 0
         * when absent.
         */
        private int playProgress;
        private int playTime;
        private int vipInfo;

        public PlayRecord() {
        }

        public String getCid() {
            return cid;
        }

        public int getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public int getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picURL;
        }

        public int getPlayProgress() {
            return playProgress;
        }

        public int getPlayTime() {
            return playTime;
        }

        public int getVipInfo() {
            return vipInfo;
        }

        public boolean isMore() {
            return more;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicUrl(String picURL) {
            this.picURL = picURL;
        }

        public void setPlayProgress(int playProgress) {
            this.playProgress = playProgress;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public void setVipInfo(int vipInfo) {
            this.vipInfo = vipInfo;
        }
    }
}

/*
 * Serializable list of Collect entries with a total count; each Collect holds plain values with
 * getters and setters and no logic.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

public class CollectRecordData implements Serializable {

    private List<Collect> data;

    private int total;

    /**
     * Null until setData is called.
     */
    public List<Collect> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<Collect> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class Collect {

        /**
         * The ints and the boolean default to 0 and false when unset, so a missing value cannot be
         * told from a real 0 or false.
         */
        private int collectionTime;

        private String counstr;

        private int id;

        private int label;

        private boolean more;

        private String name;

        /**
         * The field is spelled picURL, unlike picUrl in CollectData, and name-based mapping keys
         * on this exact spelling.
         */
        private String picURL;

        private int vipInfo;

        public int getCollectionTime() {
            return collectionTime;
        }

        public String getCounstr() {
            return counstr;
        }

        public int getId() {
            return id;
        }

        public int getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getPicURL() {
            return picURL;
        }

        public int getVipInfo() {
            return vipInfo;
        }

        /**
         * The boolean getter uses the is prefix, so bean-style tools see the property as more.
         */
        public boolean isMore() {
            return more;
        }

        public void setCollectionTime(int collectionTime) {
            this.collectionTime = collectionTime;
        }

        public void setCounstr(String counstr) {
            this.counstr = counstr;
        }

        public void setId(int id) {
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

        public void setPicURL(String picURL) {
            this.picURL = picURL;
        }

        public void setVipInfo(int vipInfo) {
            this.vipInfo = vipInfo;
        }
    }
}

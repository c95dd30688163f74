/*
 * Wraps a list of on-demand stream sources read from the key list. Each VodStream has a name, an
 * hd value, a purl string and two booleans, check and isDefault.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Function ：点播供应商
 */

public class VodStreamData implements Serializable {

    @SerializedName("list")
    private List<VodStream> list;

    public VodStreamData() {
    }

    public List<VodStream> getList() {
        return list;
    }

    public void setList(List<VodStream> list) {
        this.list = list;
    }

    public static class VodStream {

        @SerializedName("hd")
        private String hd;
        @SerializedName("check")
        private boolean check;
        /**
         * The JSON key isDefault matches the field, while the accessors are isDefault and
         * setDefault. As primitives, both booleans read false when their key is missing.
         */
        @SerializedName("isDefault")
        private boolean isDefault;
        @SerializedName("name")
        private String name;
        @SerializedName("purl")
        private String purl;

        public VodStream() {
        }

        public String getHd() {
            return hd;
        }

        public String getName() {
            return name;
        }

        public String getPurl() {
            return purl;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isDefault() {
            return isDefault;
        }

        /**
         * setCheck changes the parsed value in place; nothing here makes sure only one stream is
         * checked or default.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setHd(String hd) {
            this.hd = hd;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPurl(String purl) {
            this.purl = purl;
        }
    }
}

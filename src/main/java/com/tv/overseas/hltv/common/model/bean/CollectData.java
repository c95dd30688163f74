/*
 * Serializable record mapped from JSON, holding a chType, cid, counstr, goType, more flag, name
 * and picture URL.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CollectData implements Serializable {

    @SerializedName("chType")
    private String chType;

    @SerializedName("cid")
    private String cid;

    private String counstr;

    @SerializedName("goType")
    private int goType;

    /**
     * The JSON key mode, not more, fills this field, so isMore reports the mode value.
     */
    @SerializedName("mode")
    private boolean more;

    @SerializedName("name")
    private String name;

    /**
     * Read from the lowercase key picurl into picUrl.
     */
    @SerializedName("picurl")
    private String picUrl;

    public String getChType() {
        return chType;
    }

    public String getCid() {
        return cid;
    }

    public String getCounstr() {
        return counstr;
    }

    public int getGoType() {
        return goType;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isMore() {
        return more;
    }

    public void setChType(String chType) {
        this.chType = chType;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCounstr(String counstr) {
        this.counstr = counstr;
    }

    public void setGoType(int goType) {
        this.goType = goType;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}

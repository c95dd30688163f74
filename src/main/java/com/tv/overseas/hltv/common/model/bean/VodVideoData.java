/*
 * Describes one on-demand title as Gson reads it: credits, country, language, rating and time
 * strings, pictures, episode counts and a list of VideosInfo episodes. Most values map straight
 * from their keys. Only VideosInfo adds state of its own, in two transient fields that are never
 * filled from the JSON. Both classes implement Serializable.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Function ：点播视频内容
 */

public class VodVideoData implements Serializable {

    /**
     * Field names differ from JSON keys in several places. The SerializedName value, not the field name,
     * must match the payload.
     */
    @SerializedName("actor")
    private String actor;
    /**
     * The key chname fills chName and chnid fills chNid, while the episode class keeps chnid under
     * a field of the same name.
     */
    @SerializedName("chname")
    private String chName;
    @SerializedName("chnid")
    private String chNid;
    @SerializedName("chType")
    private String chType;
    /**
     * The JSON key id fills the field cid, so code that wants the title id reads getCid; there is
     * no getId.
     */
    @SerializedName("id")
    private String cid;
    @SerializedName("countStr")
    private String countStr;
    @SerializedName("country")
    private String country;
    /**
     * current_ep and eptotal are ints, so they read 0 when the payload leaves them out, the same
     * as an explicit 0.
     */
    @SerializedName("current_ep")
    private int currentEp;
    @SerializedName("desc")
    private String desc;
    @SerializedName("director")
    private String director;
    @SerializedName("eptotal")
    private int eptotal;
    @SerializedName("focus_name")
    private String focusName;
    /**
     * The key label fills the field lable, and the accessors keep that spelling as getLable and
     * setLable.
     */
    @SerializedName("label")
    private String lable;
    @SerializedName("language")
    private String language;
    @SerializedName("name")
    private String name;
    @SerializedName("pg")
    private String pg;
    @SerializedName("picurl")
    private String picurl;
    @SerializedName("posterUrl")
    private String posterUrl;
    /**
     * score, pg and time are kept as strings; nothing here parses them or checks their format.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("time")
    private String time;
    /**
     * Left null when the key videos is absent, so callers must check for null before iterating.
     */
    @SerializedName("videos")
    private List<VideosInfo> videos;
    /**
     * vip_info is a String here, while the other beans in this package that hold a vip value use
     * int. Comparing it to those needs a parse such as Integer.parseInt, which throws on null or
     * on text that isn't a number.
     */
    @SerializedName("vip_info")
    private String vipInfo;

    public VodVideoData() {
    }

    public String getActor() {
        return actor;
    }

    public String getChName() {
        return chName;
    }

    public String getChNid() {
        return chNid;
    }

    public String getChType() {
        return chType;
    }

    public String getCid() {
        return cid;
    }

    public String getCountStr() {
        return countStr;
    }

    public String getCountry() {
        return country;
    }

    public int getCurrentEp() {
        return currentEp;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirector() {
        return director;
    }

    public int getEptotal() {
        return eptotal;
    }

    public String getFocusName() {
        return focusName;
    }

    public String getLable() {
        return lable;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getPg() {
        return pg;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public List<VideosInfo> getVideos() {
        return videos;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public void setChNid(String chNid) {
        this.chNid = chNid;
    }

    public void setChType(String chType) {
        this.chType = chType;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentEp(int currentEp) {
        this.currentEp = currentEp;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setEptotal(int eptotal) {
        this.eptotal = eptotal;
    }

    public void setFocusName(String focusName) {
        this.focusName = focusName;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVideos(List<VideosInfo> videos) {
        this.videos = videos;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * One episode entry. Its SerializedName keys match the field names, so they hold the keys in
     * place if a field is renamed.
     */
    public static class VideosInfo implements Serializable {
        @SerializedName("chnid")
        private String chnid;
        @SerializedName("cid")
        private String cid;
        @SerializedName("cidname")
        private String cidname;
        @SerializedName("duration")
        private int duration;
        /**
         * The key eUrl keeps its lower-case e, while the accessors are getEUrl and setEUrl.
         */
        @SerializedName("eUrl")
        private String eUrl;
        @SerializedName("epfocus")
        private String epfocus;
        @SerializedName("eporder")
        private int eporder;
        @SerializedName("eptype")
        private int eptype;
        @SerializedName("name")
        private String name;
        @SerializedName("picurl")
        private String picurl;
        /**
         * vid is an int and reads 0 when absent, unlike cid and chnid, which are strings and read
         * null.
         */
        @SerializedName("vid")
        private int vid;
        /**
         * transient keeps checked and posInfo out of both Gson and Java serialization, so after
         * either round trip checked is false and posInfo is null. They hold in-memory state only.
         */
        protected transient boolean checked;
        /**
         * posInfo is private and goes through its getter and setter, while checked is protected,
         * so code in this package or a subclass can write checked without calling setChecked.
         */
        private transient String posInfo;
        public VideosInfo() {
        }

        public String getChnid() {
            return chnid;
        }

        public String getCid() {
            return cid;
        }

        public String getCidname() {
            return cidname;
        }

        public int getDuration() {
            return duration;
        }

        public String getEUrl() {
            return eUrl;
        }

        public String getEpfocus() {
            return epfocus;
        }

        /**
         * eporder and eptype are ints with no meaning defined here, and absent keys read 0.
         */
        public int getEporder() {
            return eporder;
        }

        public int getEptype() {
            return eptype;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getPosInfo() {
            return posInfo;
        }

        public int getVid() {
            return vid;
        }

        /**
         * Reports whatever setChecked or a direct write last stored; parsing never sets it.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setChnid(String chnid) {
            this.chnid = chnid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCidname(String cidname) {
            this.cidname = cidname;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * The parameter is named EUrl with a capital E, but the method writes the field eUrl.
         */
        public void setEUrl(String EUrl) {
            this.eUrl = EUrl;
        }

        public void setEpfocus(String epfocus) {
            this.epfocus = epfocus;
        }

        public void setEporder(int eporder) {
            this.eporder = eporder;
        }

        public void setEptype(int eptype) {
            this.eptype = eptype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPosInfo(String posInfo) {
            this.posInfo = posInfo;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }
    }
}

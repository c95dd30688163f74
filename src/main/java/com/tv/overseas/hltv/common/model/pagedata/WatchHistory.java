/*
 * Serializable record of one watched item: identifiers, display strings, a play time, play
 * progress against a total, and a checked flag. Every field is read and written through plain
 * getters and setters, with no validation.
 */
package com.tv.overseas.hltv.common.model.pagedata;

import java.io.Serializable;

public class WatchHistory implements Serializable {

    /**
     * Fixed explicitly so that serialized instances are still accepted after compatible class
     * changes; changing this value makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = 7788278377551094810L;

    private long id;
    private String img;
    private String name;
    private long num;
    private String cid;
    private long type;
    private long from;
    private long playTime;
    private String subName;
    private String chName;
    private long eid;
    private long lId;
    private long playProgress; //播放进度
    private long totalProgress;//播放总进度
    /**
     * Both getIsChecked and isChecked read this flag, and both setChecked and setIsChecked write
     * it, so either pair can be used.
     */
    private boolean isChecked;

    public String getChName() {
        return chName;
    }

    public String getCid() {
        return cid;
    }

    public long getEid() {
        return eid;
    }

    public long getFrom() {
        return from;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * The getter and setter spell the field lId as Lid.
     */
    public long getLid() {
        return lId;
    }

    public String getName() {
        return name;
    }

    public long getNum() {
        return num;
    }

    public long getPlayProgress() {
        return playProgress;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getSubName() {
        return subName;
    }

    public long getTotalProgress() {
        return totalProgress;
    }

    public long getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public void setChecked(boolean chSecked) {
        isChecked = chSecked;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    /**
     * The int overload widens into the long field, so setId(5) and setId(5L) both leave getId()
     * returning 5.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setLid(long lId) {
        this.lId = lId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setPlayProgress(long playProgress) {
        this.playProgress = playProgress;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
    }

    /**
     * This is the same widening overload as setId(int): setType(int) and setType(long) both store
     * into the long field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(long type) {
        this.type = type;
    }
}

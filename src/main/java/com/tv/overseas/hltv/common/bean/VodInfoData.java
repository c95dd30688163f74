/*
 * Detail record of one video title: descriptive fields, ActorBean lists for actors and directors,
 * and a list of VideoEpisode entries, each holding its Videos streams. Videos implements ItemInfo,
 * so a list view can show each stream by name, position, selection and VIP badge. isMove and
 * isVariety classify the title by comparing chname with fixed category strings. The whole graph is
 * Serializable; only currPlayEpisodeNum is transient and is not carried across.
 */
package com.tv.overseas.hltv.common.bean;

import java.io.Serializable;
import java.util.List;

import app.core.AppContext;
import app.core.ItemInfo;

public class VodInfoData implements Serializable {
    private String id;

    private List<VideoEpisode> episodes;

    private String actor;

    private String chname;

    private String desc;

    private String director;

    private String label;

    private String language;

    private String picurl;

    private float score;

    private int status;

    private String time;

    private String name;

    private int eptotal;

    private String countStr;

    private int vip_info;

    private String customLabel;

    private String country;

    /**
     * Serialized with the record, so a deserialized copy keeps the state it had when written and
     * does not follow later changes.
     */
    private boolean isFavorite;

    /**
     * actors and directors share ActorBean; either may be null when unset.
     */
    private List<ActorBean> actors;

    private List<ActorBean> directors;

    private String posterUrl;

    private int currentPlayId;

    private int currentEp; // 当前播放集数

    /**
     * Transient, so Java serialization skips it. After deserializing, the initializer does not run
     * and the field reads 0, not 1.
     */
    public transient int currPlayEpisodeNum = 1;

    /**
     * A person entry used for both actors and directors. showType starts at 1 for newly
     * constructed objects and is serialized with them.
     */
    public static class ActorBean implements Serializable {
        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        private int showType = 1;
        private String id;
        private String image;
        private String name;
    }

    /**
     * One episode: id, air date, info, index, order and its stream list. The stream list is read
     * and written through getVideoLine and setVideoLine.
     */
    public static class VideoEpisode implements Serializable {

        private long eid;

        private String air_date;

        private List<Videos> streams;

        private String epInfo;

        /**
         * index and eporder are separate ints, and nothing here keeps them in step.
         */
        private int index;

        private int eporder;

        /**
         * Protected, so subclasses and this package can set it directly as well as through
         * setChecked.
         */
        protected boolean checked;

        public String getAir_date() {
            return air_date;
        }

        public long getEid() {
            return eid;
        }

        public int getEporder() {
            return eporder;
        }

        public boolean isChecked() {
            return checked;
        }

        public int getIndex() {
            return index;
        }

        public String getEpInfo() {
            return epInfo;
        }

        /**
         * Returns the stored list itself, so callers that change it change this episode.
         */
        public List<Videos> getVideoLine() {
            return streams;
        }

        public void setAir_date(String air_date) {
            this.air_date = air_date;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setEid(long eid) {
            this.eid = eid;
        }

        public void setEporder(int eporder) {
            this.eporder = eporder;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setEpInfo(String epInfo) {
            this.epInfo = epInfo;
        }

        public void setVideoLine(List<Videos> streams) {
            this.streams = streams;
        }
    }

    /**
     * One playable stream of an episode. Its ItemInfo methods are views over its own fields:
     * getItemName is name, getItemPosition is pos and isSelected is checked.
     */
    public static class Videos implements ItemInfo, Serializable {
        private String name;

        private int pos;

        private String purl;

        private long vid;

        private String line;

        protected boolean checked;

        /**
         * New streams start playable and not in error. Both flags are serialized, so a
         * deserialized stream keeps the values it had.
         */
        private boolean isPlayError = false;

        private boolean isCanPlay = true;

        private long lId;

        public String getLine() {
            return line;
        }

        public String getName() {
            return name;
        }

        public int getPos() {
            return pos;
        }

        public String getPurl() {
            return purl;
        }

        public long getVid() {
            return vid;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isCanPlay() {
            return isCanPlay;
        }

        public void setCanPlay(boolean isCanPlay) {
            this.isCanPlay = isCanPlay;
        }

        public void setLine(String line) {
            this.line = line;
        }

        /**
         * lId is set and read only through setLid and getLid.
         */
        public void setLid(long lId) {
            this.lId = lId;
        }

        public long getLid() {
            return lId;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setPurl(String purl) {
            this.purl = purl;
        }

        public void setVid(long vid) {
            this.vid = vid;
        }

        public void setPlayError(boolean isPlayError) {
            this.isPlayError = isPlayError;
        }

        public boolean isPlayError() {
            return isPlayError;
        }

        @Override
        public String getItemName() {
            return this.getName();
        }

        @Override
        public boolean isVip() {
            // A stream counts as VIP only when its line is exactly "official"; a null or
            // differently cased line is not VIP.
            return "official".equals(line);
        }

        @Override
        public String getVipLabel() {
            // Login state is read on every call, so the label follows login changes without
            // touching the stream object.
            return AppContext.getInstance().isLoggedIn() ? "超清流畅无广告" : "登录领会员解锁";
        }

        @Override
        public int getItemPosition() {
            return pos;
        }

        /**
         * isSelected and isChecked return the same flag, so setChecked changes both.
         */
        @Override
        public boolean isSelected() {
            return checked;
        }
    }

    /**
     * actor is a single string kept apart from the actors list; neither is derived from the other
     * here.
     */
    public String getActor() {
        return actor;
    }

    /**
     * 获取演员列表
     */
    public List<ActorBean> getActors() {
        return actors;
    }

    /**
     * @return 获取影片分类
     */
    public String getChname() {
        return chname;
    }

    public String getCountStr() {
        return countStr;
    }

    public int getCurrentEp() {
        return currentEp;
    }

    public int getCurrentPlayId() {
        return currentPlayId;
    }

    public String getCountry() {
        return country;
    }

    /**
     * @return 获取影片简介
     */
    public String getDesc() {
        return desc;
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public String getDirector() {
        return director;
    }

    public List<ActorBean> getDirectors() {
        return directors;
    }

    /**
     * @return 获取影片的列表
     */
    public List<VideoEpisode> getEpisodes() {
        // Returns the stored list, or null if it was never set.
        return episodes;
    }

    /**
     * eptotal is stored as given and is not checked against the size of episodes.
     */
    public int getEptotal() {
        return eptotal;
    }

    /**
     * @return 获取影片id
     */
    public String getId() {
        return id;
    }

    /**
     * @return 获取影片类型-分类
     */
    public String getLabel() {
        return label;
    }

    /**
     * @return 获取影片的语言
     */
    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    /**
     * @return 获取影片封面
     */
    public String getPicurl() {
        return picurl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    /**
     * @return 获取影片评分
     */
    public float getScore() {
        // A float score defaults to 0.0 when unset, which reads the same as an explicit zero.
        return score;
    }

    /**
     * @return 获取影片的状态
     */
    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getVip_info() {
        return vip_info;
    }

    /**
     * 电影
     */
    public boolean isMove() {
        // The comparison calls equals on the literal, so a null chname gives false rather than an
        // exception.
        return "电影".equals(getChname());
    }

    /**
     * 综艺
     */
    public boolean isVariety() {
        return "综艺".equals(getChname());
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setActors(List<ActorBean> actors) {
        this.actors = actors;
    }

    public void setChname(String chname) {
        this.chname = chname;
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

    public void setCurrentPlayId(int currentPlayId) {
        this.currentPlayId = currentPlayId;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDirectors(List<ActorBean> directors) {
        this.directors = directors;
    }

    public void setEpisodes(List<VideoEpisode> episodes) {
        this.episodes = episodes;
    }

    public void setEptotal(int eptotal) {
        this.eptotal = eptotal;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVip_info(int vip_info) {
        this.vip_info = vip_info;
    }
}

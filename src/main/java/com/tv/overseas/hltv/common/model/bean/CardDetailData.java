/*
 * Serializable model for a card with nested data. The outer object holds an id, a name, a type and
 * a CardItemDetail, which in turn holds a name and a list of CardItemData entries. Both levels use
 * the JSON key data, so the item list sits at data.data in the payload. @SerializedName fixes each
 * JSON key apart from the Java field name.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CardDetailData implements Serializable {

    @SerializedName("data")
    private CardItemDetail data;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Primitive int, so an absent type reads back as 0 rather than null.
     */
    @SerializedName("type")
    private int type;

    public CardItemDetail getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setData(CardItemDetail data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class CardItemDetail implements Serializable {

        @SerializedName("data")
        private List<CardItemData> data;

        private String name;

        /**
         * Null when the JSON has no data array; an empty array gives an empty list.
         */
        public List<CardItemData> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public void setData(List<CardItemData> data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One entry in the item list, with a content id, description, ext string, name, postUrl string
     * and type.
     */
    public static class CardItemData implements Serializable {

        @SerializedName("contentId")
        private String contentId;

        @SerializedName("desc")
        private String desc;

        @SerializedName("ext")
        private String ext;

        @SerializedName("name")
        private String name;

        @SerializedName("postUrl")
        private String postUrl;

        /**
         * As in the outer type, an absent value stays 0.
         */
        @SerializedName("type")
        private int type;

        public String getContentId() {
            return contentId;
        }

        public String getDesc() {
            return desc;
        }

        public String getExt() {
            return ext;
        }

        public String getName() {
            return name;
        }

        public String getPostUrl() {
            return postUrl;
        }

        public int getType() {
            return type;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPostUrl(String postUrl) {
            this.postUrl = postUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

/*
 * Data for one home page: an id, a name, a description and an ordered list of cards. Each CardInfo
 * has a type, name, id and a HorizontalData holding a title and its CardData items. Each item
 * carries images, counts, text, a content id, a type and a state. Every nested class is
 * Serializable, which Java serialization of the page needs, since it walks into cards, sources and
 * items.
 */
package com.tv.overseas.hltv.common.bean;

import java.io.Serializable;
import java.util.List;

public class HomePageData implements Serializable {
    private String pageId;
    private String name;
    private String desc;
    private List<CardInfo> cards;


    /**
     * A single card. Its int type is 0 until set, and its items live in dataSource, which stays
     * null if never set.
     */
    public static class CardInfo implements Serializable {
        private int type;
        private String name;
        private String id;
        private HorizontalData dataSource;

        public HorizontalData getDataSource() {
            return dataSource;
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

        public void setDataSource(HorizontalData dataSource) {
            this.dataSource = dataSource;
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
    }

    /**
     * A named row of items that backs one card.
     */
    public static class HorizontalData implements Serializable {
        private List<CardData> dataItems;
        private String name;

        public List<CardData> getDataItems() {
            return dataItems;
        }

        public String getName() {
            return name;
        }

        public void setDataItems(List<CardData> dataItems) {
            this.dataItems = dataItems;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One item on a card. count is an int and countStr is text; both are kept as given, with no
     * link between them here. The int fields type, state and count default to 0.
     */
    public static class CardData implements Serializable {
        /**
         * Named values 1 and 2; setType does not check against them and accepts any int.
         */
        public static final int GO_TYPE_LIVE = 1;
        public static final int GO_TYPE_VIDEO = 2;
        private String horizontalImg;
        private String verticalImg;
        private String operationImg;
        private String countStr;

        private String desc;
        private String contentId;
        private int    count;
        private String img;
        private String ext;
        private int    type;
        private int    state;
        private String name;

        public int getCount() {
            return count;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public String getContentId() {
            return contentId;
        }

        public String getCountStr() {
            return countStr;
        }

        public String getDesc() {
            return desc;
        }

        public String getExt() {
            return ext;
        }

        public String getHorizontalImg() {
            return horizontalImg;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getOperationImg() {
            return operationImg;
        }

        public String getVerticalImg() {
            return verticalImg;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCountStr(String countStr) {
            this.countStr = countStr;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setHorizontalImg(String horizontalImg) {
            this.horizontalImg = horizontalImg;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperationImg(String operationImg) {
            this.operationImg = operationImg;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * This is the only setter for verticalImg.
         */
        public void setVerticalsImg(String verticalImg) {
            this.verticalImg = verticalImg;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it show in the page.
     */
    public List<CardInfo> getCards() {
        return cards;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getPageId() {
        return pageId;
    }

    public void setCards(List<CardInfo> cards) {
        this.cards = cards;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Four named int codes; CardInfo.type is a plain int and nothing here restricts it to them.
     */
    public static final int TYPE_TWO = 101;
    public static final int TYPE_FOUR = 102;
    public static final int TYPE_FOUR_LIVE = 201;
    public static final int TYPE_SIX_VOD = 104;
}

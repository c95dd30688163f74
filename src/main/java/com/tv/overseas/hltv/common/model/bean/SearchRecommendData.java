/*
 * Holds a named group of search recommendations. Each DataItemsBean carries a content id, a name,
 * a description, an extra string and three Integer codes.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.util.List;

/**
 * Unlike most beans in this package, neither this class nor DataItemsBean implements Serializable.
 */
public class SearchRecommendData {

    private List<DataItemsBean> dataItems;
    private String name;

    public SearchRecommendData() {
    }

    public List<DataItemsBean> getDataItems() {
        return dataItems;
    }

    public String getName() {
        return name;
    }

    public void setDataItems(List<DataItemsBean> dataItems) {
        this.dataItems = dataItems;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class DataItemsBean {

        private String contentId;
        /**
         * count, showType and type are Integer, not int, so an absent value stays null. A check
         * such as type == 1 unboxes it and throws a NullPointerException when type is null.
         */
        private Integer count;
        private String desc;
        /**
         * ext is stored as an opaque string; nothing in this class parses it.
         */
        private String ext;
        private String name;
        private Integer showType;
        private Integer type;

        public DataItemsBean() {
        }

        public String getContentId() {
            return contentId;
        }

        public Integer getCount() {
            return count;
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

        public Integer getShowType() {
            return showType;
        }

        public Integer getType() {
            return type;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setCount(Integer count) {
            this.count = count;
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

        public void setShowType(Integer showType) {
            this.showType = showType;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}

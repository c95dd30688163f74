package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The VOD tab list; each tab names the page that it opens.
 */
public class TabData implements Serializable {
    private List<Tab> tabs;

    public List<Tab> getTabs() {
        return tabs;
    }

    public static class Tab implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

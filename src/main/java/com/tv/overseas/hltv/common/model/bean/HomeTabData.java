/*
 * Holds the home screen's tab list and the id of the tab to select first, read by Gson under the
 * keys selected and tabs. Once both are set, getInitSelectPosition walks the list once to find the
 * starting index, and getInitSelectItem turns that index into the tab itself, so for an unchanged
 * list the two always agree. HomeTab only carries one tab's id, page id, name and image strings,
 * with no logic of its own.
 */
package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeTabData implements Serializable {

    @SerializedName("selected")
    private String selected;
    @SerializedName("tabs")
    private List<HomeTab> tabs;

    public HomeTabData() {
    }

    /**
     * Returns null when tabs is null or empty, or when every entry is null, which makes
     * getInitSelectPosition report -1. Otherwise it returns the tab at that index, and that tab is
     * never null because the search only stops on non-null entries.
     */
    public HomeTab getInitSelectItem() {
        HomeTab initSelectItem = null;
        if (tabs == null || tabs.size() <= 0) {
            return initSelectItem;
        }
        int initSelectPosition = getInitSelectPosition();
        if (initSelectPosition < 0 || initSelectPosition >= tabs.size()) {
            return initSelectItem;
        }
        return tabs.get(initSelectPosition);
    }

    public int getInitSelectPosition() {
        // Falls back to the first non-null tab when no tab matches the selected id
        int targetPos = -1;
        if (tabs == null || tabs.size() <= 0) {
            return targetPos;
        }
        int currentPos = -1;
        for (HomeTab tab :
                getTabs()) {
            currentPos += 1;
            // Only the first non-null tab sets the fallback, because after that targetPos is no
            // longer -1.
            if (null != tab && targetPos == -1) {
                targetPos = currentPos;
            }
            // tabId is checked for null before equals, and a null selected never equals any id, so
            // it drops to the fallback. Example: for tabs [null, A with id x, B with id y] and
            // selected y, index 1 becomes the fallback, then index 2 matches and the loop breaks,
            // returning 2. With selected z it returns 1.
            if (null != tab && tab.getTabId() != null && tab.getTabId().equals(selected)) {
                targetPos = currentPos;
                break;
            }
        }
        return targetPos;
    }

    public String getSelected() {
        return selected;
    }

    public List<HomeTab> getTabs() {
        return tabs;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setTabs(List<HomeTab> tabs) {
        this.tabs = tabs;
    }

    public static class HomeTab implements Serializable {

        @SerializedName("background")
        private String background;
        @SerializedName("defaultIcon")
        private String defaultIcon;
        @SerializedName("focusIcon")
        private String focusIcon;
        @SerializedName("name")
        private String name;
        @SerializedName("pageId")
        private String pageId;
        @SerializedName("selectIcon")
        private String selectIcon;
        @SerializedName("tabId")
        private String tabId;

        public HomeTab() {
        }

        public String getBackground() {
            return background;
        }

        public String getDefaultIcon() {
            return defaultIcon;
        }

        public String getFocusIcon() {
            return focusIcon;
        }

        public String getName() {
            return name;
        }

        public String getPageId() {
            return pageId;
        }

        public String getSelectIcon() {
            return selectIcon;
        }

        public String getTabId() {
            return tabId;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public void setFocusIcon(String focusIcon) {
            this.focusIcon = focusIcon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setSelectIcon(String selectIcon) {
            this.selectIcon = selectIcon;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        @Override
        public String toString() {
            // Prints tabId, name, background and pageId, and leaves out the three icon fields.
            return "HomeTab{" +
                    "tabId='" + tabId + '\'' +
                    ", name='" + name + '\'' +
                    ", background='" + background + '\'' +
                    ", pageId='" + pageId + '\'' +
                    '}';
        }
    }
}

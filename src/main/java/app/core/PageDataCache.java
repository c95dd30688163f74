/*
 * Process-wide holder for the latest tab and page data. getInstance creates it lazily behind a
 * double-checked lock, while peekInstance returns it without creating it. The fields are plain
 * public references, so callers set and read them either directly or through the accessors.
 */
package app.core;

import com.tv.overseas.hltv.common.bean.HomePageData;
import com.tv.overseas.hltv.common.bean.VodPageData;
import com.tv.overseas.hltv.common.model.bean.HomeTabData;
import com.tv.overseas.hltv.common.model.bean.TabData;

public class PageDataCache {
    public static PageDataCache instance;
    public TabData tabData;
    public HomeTabData homeTabData;
    public HomePageData homePageData;
    public VodPageData vodPageData;

    public static PageDataCache getInstance() {
        if (instance == null) {
            synchronized (PageDataCache.class) {
                if (instance == null) {
                    instance = new PageDataCache();
                }
            }
        }
        return instance;
    }

    // Returns the instance without creating it.
    public static PageDataCache peekInstance() {
        return instance;
    }

    public TabData getTab() {
        return tabData;
    }

    public VodPageData getVodPageData() {
        return vodPageData;
    }

    /**
     * Clears the home and vod page data but keeps tabData, so the selected tab survives a clear.
     */
    public void clear() {
        homeTabData = null;
        homePageData = null;
        vodPageData = null;
    }

    public void setTab(TabData tab) {
        this.tabData = tab;
    }

    public void setVodPageData(VodPageData vodPageData) {
        this.vodPageData = vodPageData;
    }
}

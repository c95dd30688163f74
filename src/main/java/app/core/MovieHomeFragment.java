/*
 * Loads the tab list for the movie page and shows it, starting on the first tab. A copy in
 * PageDataCache is used when there is one. Otherwise the repository is asked, and a usable answer
 * is cached and then shown.
 */
package app.core;

import com.tv.overseas.hltv.common.model.bean.TabData;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie tab: the VOD tab list (GET /v3/api/dianbo/tabs), kept in PageDataCache while the app
 * runs, opening on its first tab.
 */
public class MovieHomeFragment extends TabHost {

    @Override
    public void loadTabs() {
        TabData cached = PageDataCache.getInstance().getTab();
        if (cached != null) {
            showVodTabs(cached);
            return;
        }
        ULiveTvDataRepository.getInstance().getHomeTabs(new DataCallback<TabData>() {
            @Override
            public void onSuccess(TabData data) {
                // A null answer or tab list is neither cached nor shown, so the next loadTabs asks
                // again.
                if (data == null || data.getTabs() == null) return;
                PageDataCache.getInstance().setTab(data);
                showVodTabs(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the error is only logged, nothing is shown, and the cache stays
                // empty.
                Logger.log("vod tabs failed: " + code + " " + msg);
            }
        });
    }

    private void showVodTabs(TabData data) {
        List<String[]> list = new ArrayList<>();
        for (TabData.Tab tab : data.getTabs()) {
            // Each tab becomes an id-as-text and name pair, in the order the server sent.
            list.add(new String[]{String.valueOf(tab.getId()), tab.getName()});
        }
        showTabs(list, 0);
    }
}

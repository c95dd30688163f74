/*
 * Fills the home tab bar from a tab list held in PageDataCache, fetching it through the repository
 * only while the cache is empty. A successful reply with tabs is cached before it is shown, so
 * later loads skip the request; a null reply or null tab list leaves the bar as it was, and a
 * failure is only logged.
 */
package app.core;

import com.tv.overseas.hltv.common.model.bean.HomeTabData;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the home tab list (GET /v3/api/home/tabs, after the app config), kept in
 * PageDataCache while the app runs, opening on the tab the list selects.
 */
public class HomeTabFragment extends TabHost {

    @Override
    public void loadTabs() {
        HomeTabData cached = PageDataCache.getInstance().homeTabData;
        if (cached != null) {
            showHomeTabs(cached);
            return;
        }
        ULiveTvDataRepository.getInstance().tabList(new DataCallback<HomeTabData>() {
            @Override
            public void onSuccess(HomeTabData data) {
                if (data == null || data.getTabs() == null) return;
                PageDataCache.getInstance().homeTabData = data;
                showHomeTabs(data);
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.log("home tabs failed: " + code + " " + msg);
            }
        });
    }

    private void showHomeTabs(HomeTabData data) {
        List<String[]> list = new ArrayList<>();
        int selected = 0;
        for (HomeTabData.HomeTab tab : data.getTabs()) {
            if (tab == null) continue;
            // Null tabs are skipped, so selected counts only kept tabs; the initial tab is matched
            // by identity, and if none matches the first one stays selected.
            if (tab == data.getInitSelectItem()) selected = list.size();
            list.add(new String[]{tab.getPageId(), tab.getName()});
        }
        showTabs(list, selected);
    }
}

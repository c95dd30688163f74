package app.core;

import android.text.TextUtils;

import com.tv.overseas.hltv.common.model.pagedata.WatchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch history held in memory while the app runs: latest first, one entry per content id.
 */
public class LivePageCache {
    private static final List<WatchHistory> historyList = new ArrayList<>();

    /** A copy of the held history, empty until something is added. */
    public static synchronized List<WatchHistory> getHistoryList() {
        return new ArrayList<>(historyList);
    }

    public static synchronized void addHistory(WatchHistory watchHistory) {
        for (int i = historyList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(historyList.get(i).getCid(), watchHistory.getCid())) historyList.remove(i);
        }
        historyList.add(0, watchHistory);
    }
}

package app.core;

import com.tv.overseas.hltv.common.model.bean.AppConfig;
import com.tv.overseas.hltv.common.model.bean.ChannelGroups;
import com.tv.overseas.hltv.common.model.bean.FeedBackBean;
import com.tv.overseas.hltv.common.model.bean.LivePageData;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.DataLoader;

import java.util.List;

/**
 * What the players keep in memory between screens: the live page and its channel groups, and the
 * error types a viewer can report, live (get/save) and VOD (list, fetched by loadVodTypes).
 */
public class FeedbackCache {
    private static LivePageData livePageData;
    private static List<ChannelGroups> channelGroups;
    private static List<FeedBackBean> liveTypes;
    private static List<FeedBackBean> vodTypes;
    private static AppConfig appConfig;

    /** The app config held in memory, or null (then it is fetched). */
    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static void setAppConfig(AppConfig config) {
        appConfig = config;
    }

    public static LivePageData getLivePageData() {
        return livePageData;
    }

    public static void setLivePageData(LivePageData data) {
        livePageData = data;
    }

    public static void saveLivePageData(LivePageData data) {
        setLivePageData(data);
    }

    public static List<ChannelGroups> getChannelGroups() {
        return channelGroups;
    }

    public static void setChannelGroups(List<ChannelGroups> groups) {
        channelGroups = groups;
    }

    public static void saveChannelGroups(List<ChannelGroups> groups) {
        setChannelGroups(groups);
    }

    /** The live error types, null until saved. */
    public static List<FeedBackBean> get() {
        return liveTypes;
    }

    public static void save(List<FeedBackBean> types) {
        liveTypes = types;
    }

    /** The VOD error types, null until loadVodTypes has got them. */
    public static List<FeedBackBean> list() {
        return vodTypes;
    }

    /** Fetches the VOD error types (GET /v3/api/dianbo/errlog/type) unless they are already here. */
    public static void loadVodTypes() {
        if (vodTypes != null && !vodTypes.isEmpty()) return;
        DataLoader.loadCommonResData(
                RetrofitManager.getInstance().createService(HltvApiService.class).getVodErrorTypes(),
                new DataCallback<List<FeedBackBean>>() {
                    @Override
                    public void onSuccess(List<FeedBackBean> types) {
                        vodTypes = types;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }
}

/*
 * Serves every data request of the app through one shared object, sending each call either to a
 * lazily created LocalDataRepositoryImpl or to a lazily created NetDataRepositoryImpl, both behind
 * the same IDataRepository interface. Most methods pass their arguments and callback straight
 * through. Five of them wrap the caller's callback: getHomeTabs, getLivePage, getVodPage,
 * newChannels and tabList. On success each forwards the response first and then stores it as JSON
 * through PrefsUtils. On failure each tries the stored JSON, and for the two tab lists a bundled
 * tab_list.json asset, before passing the failure on; getHomeTabs and tabList share one cache key
 * although they parse it as different types.
 */
package com.tv.overseas.hltv.common.model.repository;

import android.text.TextUtils;

import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.bean.HomePageData;
import com.tv.overseas.hltv.common.bean.IpEnableBean;
import com.tv.overseas.hltv.common.bean.MainInterceptionBean;
import com.tv.overseas.hltv.common.bean.VideoRecommendData;
import com.tv.overseas.hltv.common.bean.VodInfoData;
import com.tv.overseas.hltv.common.bean.VodPageData;
import com.tv.overseas.hltv.common.model.bean.AdConfig;
import com.tv.overseas.hltv.common.model.bean.AppConfig;
import com.tv.overseas.hltv.common.model.bean.AppConfigUrlData;
import com.tv.overseas.hltv.common.model.bean.AreaCode;
import com.tv.overseas.hltv.common.model.bean.CardDetailData;
import com.tv.overseas.hltv.common.model.bean.ChannelGroups;
import com.tv.overseas.hltv.common.model.bean.CollectData;
import com.tv.overseas.hltv.common.model.bean.CollectDataNew;
import com.tv.overseas.hltv.common.model.bean.CollectRecordData;
import com.tv.overseas.hltv.common.model.bean.DiscoverData;
import com.tv.overseas.hltv.common.model.bean.FeedBackBean;
import com.tv.overseas.hltv.common.model.bean.FilterData;
import com.tv.overseas.hltv.common.model.bean.HomeTabData;
import com.tv.overseas.hltv.common.model.bean.ImgConfig;
import com.tv.overseas.hltv.common.model.bean.LiveChannel;
import com.tv.overseas.hltv.common.model.bean.LiveChannelPlaybillData;
import com.tv.overseas.hltv.common.model.bean.LivePageData;
import com.tv.overseas.hltv.common.model.bean.LiveStreamData;
import com.tv.overseas.hltv.common.model.bean.LoginData;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannelData;
import com.tv.overseas.hltv.common.model.bean.PlayRecordData;
import com.tv.overseas.hltv.common.model.bean.SearchRecommend;
import com.tv.overseas.hltv.common.model.bean.SearchRecommendData;
import com.tv.overseas.hltv.common.model.bean.SearchResultData;
import com.tv.overseas.hltv.common.model.bean.SecurityCodeData;
import com.tv.overseas.hltv.common.model.bean.TabData;
import com.tv.overseas.hltv.common.model.bean.UpdateInfo;
import com.tv.overseas.hltv.common.model.bean.UserInfo;
import com.tv.overseas.hltv.common.model.bean.VodStreamData;
import com.tv.overseas.hltv.common.model.bean.VodVideoData;
import com.tv.overseas.hltv.common.model.pagedata.WatchHistory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import app.core.AppContextHolder;
import app.core.AssetReader;
import app.core.FeedbackCache;
import app.core.JsonParser;
import app.core.PrefsUtils;
import com.google.gson.reflect.TypeToken;

/**
 * Implements the full IDataRepository contract itself, so callers see one repository and never
 * pick between the local and network sources; that choice is fixed per method below.
 */
public class ULiveTvDataRepository implements IDataRepository {

    /**
     * PrefsUtils key holding the last NewLiveChannelData that had at least one channel group, as
     * JSON; newChannels writes it on success and reads it back when the network call fails.
     */
    private static final String CACHE_CHANNELS = "CACHE_CHANNELS";

    /**
     * PrefsUtils key for the last home tab list. getHomeTabs reads and writes it as TabData and
     * tabList as HomeTabData, so whichever ran last decides what JSON the other one parses.
     */
    private static final String CACHE_HOME_TAB_DATA = "CACHE_HOME_TAB_DATA";

    /**
     * PrefsUtils key for the last LivePageData that had at least one channel group; only
     * getLivePage reads it, and only on failure.
     */
    private static final String CACHE_LIVE_PAGE_DATA = "CACHE_LIVE_PAGE_DATA";

    /**
     * Stays null until getLocalRepository first runs, then holds that same instance for the life
     * of the singleton.
     */
    private IDataRepository mLocalDataRepository;

    /**
     * Filled on first use by getRemoteRepository; every network-bound method goes through that
     * getter rather than this field, so the field is never read while still null.
     */
    private IDataRepository mRemoteDataRepository;

    /**
     * Holder class idiom: INSTANCE is built when SingletonHolder is first loaded, which is the
     * first getInstance call, and JVM class initialisation makes that construction run once.
     */
    public static final class SingletonHolder {
        private static final ULiveTvDataRepository INSTANCE = new ULiveTvDataRepository();

        private SingletonHolder() {
        }
    }

    /**
     * Returns the same instance on every call, so all callers share its two lazily built
     * delegates.
     */
    public static ULiveTvDataRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the repository; nothing is set up here
     * because both delegates are created on demand.
     */
    private ULiveTvDataRepository() {
    }

    /**
     * Pure delegation to the network repository; the callback receives whatever that
     * implementation reports, with no caching added here.
     */
    @Override
    public void activate(String deviceId, DataCallback<Object> callback) {
        getRemoteRepository().activate(deviceId, callback);
    }

    @Override
    public void addCollect(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().addCollect(body, callback);
    }

    /**
     * Local delegation: the play definition and the collect, history and watch lists below are
     * handled by LocalDataRepositoryImpl, not by the network implementation.
     */
    @Override
    public void addPlayDefine(String defineName, DataCallback<Boolean> callback) {
        getLocalRepository().addPlayDefine(defineName, callback);
    }

    @Override
    public void addToCollectList(CollectData collectData, DataCallback<Boolean> callback) {
        getLocalRepository().addToCollectList(collectData, callback);
    }

    @Override
    public void addToHistoryList(WatchHistory watchHistory, DataCallback<Boolean> callback) {
        getLocalRepository().addToHistoryList(watchHistory, callback);
    }

    @Override
    public void addToWatchList(VodVideoData vodVideoData, DataCallback<Boolean> callback) {
        getLocalRepository().addToWatchList(vodVideoData, callback);
    }


    /**
     * Fetched live on each call; unlike the tab lists it has no stored copy to fall back on.
     */
    @Override
    public void appConfig(DataCallback<AppConfig> callback) {
        getRemoteRepository().appConfig(callback);
    }

    /**
     * Area code comes from the local repository, although most configuration calls around it go to
     * the network.
     */
    @Override
    public void areaCode(DataCallback<AreaCode> callback) {
        getLocalRepository().areaCode(callback);
    }

    /**
     * Network call, separate from removeCollectList, which goes to the local repository.
     */
    @Override
    public void cancelCollect(long cid, DataCallback<Object> callback) {
        getRemoteRepository().cancelCollect(cid, callback);
    }

    @Override
    public void cancelFavoriteRecord(int type, int ids, DataCallback<Object> callback) {
        getRemoteRepository().cancelFavoriteRecord(type, ids, callback);
    }

    @Override
    public void cardDetail(String cid, DataCallback<CardDetailData> callback) {
        getRemoteRepository().cardDetail(cid, callback);
    }

    @Override
    public void channelPlaybill(String channelId, String day, DataCallback<LiveChannelPlaybillData> callback) {
        getRemoteRepository().channelPlaybill(channelId, day, callback);
    }

    /**
     * Unlike newChannels, the callback passes straight through here, so a network failure reaches
     * the caller with no cached fallback.
     */
    @Override
    public void channels(final DataCallback<LiveChannel> callback) {
        getRemoteRepository().channels(callback);
    }

    @Override
    public void checkDisable(DataCallback<IpEnableBean> callback) {
        getRemoteRepository().checkDisable(callback);
    }

    @Override
    public void checkLogin(RequestBody body, DataCallback<LoginData> callback) {
        getRemoteRepository().checkLogin(body, callback);
    }

    @Override
    public void checkUsed(String account, int type, DataCallback<Object> callback) {
        getRemoteRepository().checkUsed(account, type, callback);
    }

    @Override
    public void feedback(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().feedback(body, callback);
    }

    @Override
    public void feedbackVod(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().feedbackVod(body, callback);
    }

    @Override
    public void filter(RequestBody body, DataCallback<DiscoverData> callback) {
        getRemoteRepository().filter(body, callback);
    }

    @Override
    public void filterByCustomLabel(RequestBody body, DataCallback<DiscoverData> callback) {
        getRemoteRepository().filterByCustomLabel(body, callback);
    }

    @Override
    public void getAd(DataCallback<AdConfig> callback) {
        getRemoteRepository().getAd(callback);
    }

    @Override
    public void getCodeByEmail(String email, DataCallback<Object> callback) {
        getRemoteRepository().getCodeByEmail(email, callback);
    }

    @Override
    public void getCodeByPhone(String phone, DataCallback<Object> callback) {
        getRemoteRepository().getCodeByPhone(phone, callback);
    }

    /**
     * Local overload; the paged getCollectList(int, int) at the end of the class goes to the
     * network repository instead.
     */
    @Override
    public void getCollectList(boolean loadCache, DataCallback<List<CollectData>> callback) {
        getLocalRepository().getCollectList(loadCache, callback);
    }


    @Override
    public void getConfigImg(DataCallback<ImgConfig> callback) {
        getRemoteRepository().getConfigImg(callback);
    }

    @Override
    public void getCustomLabelFilter(String label, DataCallback<List<String>> callback) {
        getRemoteRepository().getCustomLabelFilter(label, callback);
    }

    @Override
    public void getFavoriteRecord(int type, DataCallback<CollectRecordData> callback) {
        getRemoteRepository().getFavoriteRecord(type, callback);
    }

    @Override
    public void getFeedbackList(DataCallback<List<FeedBackBean>> callback) {
        getRemoteRepository().getFeedbackList(callback);
    }

    @Override
    public void getFilterCondition(String uid, DataCallback<FilterData> callback) {
        getRemoteRepository().getFilterCondition(uid, callback);
    }

    @Override
    public void getHistoryChannelList(List<String> channelList, DataCallback<LiveChannel> callback) {
        getRemoteRepository().getHistoryChannelList(channelList, callback);
    }

    @Override
    public void getHistoryList(boolean loadCache, DataCallback<List<WatchHistory>> callback) {
        getLocalRepository().getHistoryList(loadCache, callback);
    }

    /**
     * On failure the fallbacks run in order: the cached JSON under CACHE_HOME_TAB_DATA, then the
     * bundled tab_list.json asset, then the original failure with the same code and message. A
     * candidate is accepted only if it parses to a TabData with a non-empty tab list. Example: the
     * network fails, the cache holds a TabData with zero tabs and the asset holds three tabs, so
     * the caller gets onSuccess with the three asset tabs.
     */
    @Override
    public void getHomeTabs(final DataCallback<TabData> callback) {
        getRemoteRepository().getHomeTabs(new DataCallback<TabData>() {
            @Override
            public void onFail(int code, String message) {
                try {
                    // An empty or missing cache entry goes straight to the asset; the return
                    // further down keeps the cache-parsing branch from running on it.
                    String json = PrefsUtils.getString(CACHE_HOME_TAB_DATA);
                    if (TextUtils.isEmpty(json)) {
                        // The asset is read through the application-wide context from
                        // AppContextHolder, so this path needs no context from the caller.
                        String data = AssetReader.readAsset(AppContextHolder.getContext(), "tab_list.json");
                        if (!TextUtils.isEmpty(data)) {
                            TabData fixedTabData = new JsonParser().fromJson(data, TabData.class);
                            if (fixedTabData != null && fixedTabData.getTabs() != null && !fixedTabData.getTabs().isEmpty()) {
                                if (callback != null) {
                                    callback.onSuccess(fixedTabData);
                                }
                            } else {
                                callback.onFail(code, message);
                            }
                        } else {
                            callback.onFail(code, message);
                        }
                        // Ends the empty-cache path; without it the code would go on to parse an
                        // empty string as the cached TabData.
                        return;
                    }

                    // A cache entry that parses to null or to an empty tab list counts as missing,
                    // and the asset is tried instead.
                    TabData lastData = new JsonParser().fromJson(json, TabData.class);
                    if (lastData != null && lastData.getTabs() != null && !lastData.getTabs().isEmpty()) {
                        if (callback != null) {
                            callback.onSuccess(lastData);
                        }
                    } else {
                        String data = AssetReader.readAsset(AppContextHolder.getContext(), "tab_list.json");
                        if (!TextUtils.isEmpty(data)) {
                            TabData fixedTabData = new JsonParser().fromJson(data, TabData.class);
                            if (fixedTabData != null && fixedTabData.getTabs() != null && !fixedTabData.getTabs().isEmpty()) {
                                if (callback != null) {
                                    callback.onSuccess(fixedTabData);
                                }
                            } else {
                                callback.onFail(code, message);
                            }
                        } else {
                            callback.onFail(code, message);
                        }
                    }
                } catch (Throwable throwable) {
                    // Any exception from reading prefs, reading the asset or parsing becomes the
                    // original network failure, so the caller never sees a parse error of its own.
                    if (callback != null) {
                        callback.onFail(code, message);
                    }
                }
            }

            @Override
            public void onSuccess(final TabData response) {
                // The caller is notified before the cache write, so it receives even a null or
                // empty response, and a failure while serialising or storing cannot change what it
                // got.
                if (callback != null) {
                    callback.onSuccess(response);
                }
                // Only a response with at least one tab is cached, so an empty reply never
                // overwrites a good stored list.
                if (response == null
                        || response.getTabs() == null
                        || response.getTabs().isEmpty()) {
                    return;
                }
                try {
                    String tabsJson = new JsonParser().toJson(response);
                    // Serialisation and write errors are swallowed; the cache simply keeps its
                    // previous value.
                    PrefsUtils.putString(CACHE_HOME_TAB_DATA, tabsJson);
                } catch (Throwable e) {
                }

            }
        });
    }


    @Override
    public void getIp(DataCallback<Object> callback) {
        getRemoteRepository().getIp(callback);
    }

    /**
     * Uses the same success-then-cache pattern as getHomeTabs, keyed by CACHE_LIVE_PAGE_DATA and
     * requiring at least one channel group, but without a bundled asset: when nothing is stored,
     * the original failure code and message are passed on.
     */
    @Override
    public void getLivePage(final DataCallback<LivePageData> callback) {
        getRemoteRepository().getLivePage(new DataCallback<LivePageData>() {
            @Override
            public void onFail(int code, String message) {
                try {
                    String json = PrefsUtils.getString(CACHE_LIVE_PAGE_DATA);
                    if (!TextUtils.isEmpty(json)) {
                        // Stored data is served only with a non-null, non-empty channel group
                        // list, the same test used when writing it.
                        LivePageData lastData = new JsonParser().fromJson(json, LivePageData.class);
                        if (lastData != null
                                && lastData.getChannelGroups() != null
                                && !lastData.getChannelGroups().isEmpty()) {
                            if (callback != null) {
                                callback.onSuccess(lastData);
                            }
                        }
                    } else {
                        callback.onFail(code, message);
                    }
                } catch (Throwable throwable) {
                    // Errors while reading or parsing the stored page turn into the original
                    // failure.
                    if (callback != null) {
                        callback.onFail(code, message);
                    }
                }
            }

            @Override
            public void onSuccess(final LivePageData response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                // A reply without channel groups still reaches the caller but is not stored, so
                // the older cached page stays in place.
                if (response == null
                        || response.getChannelGroups() == null
                        || response.getChannelGroups().isEmpty()) {
                    return;
                }
                try {
                    String tabsJson = new JsonParser().toJson(response);
                    PrefsUtils.putString(CACHE_LIVE_PAGE_DATA, tabsJson);
                } catch (Throwable e) {
                }

            }
        });
    }

    /**
     * Lazy getter: the first call creates the local implementation and later calls return it. It
     * is public, so other code can reach the local source directly and bypass the routing in this
     * class.
     */
    public IDataRepository getLocalRepository() {
        if (mLocalDataRepository == null) {
            mLocalDataRepository = new LocalDataRepositoryImpl();
        }
        return mLocalDataRepository;
    }

    @Override
    public void getPlayDefine(DataCallback<String> callback) {
        getLocalRepository().getPlayDefine(callback);
    }

    @Override
    public void getPlayRecord(int page, int size, int type, DataCallback<PlayRecordData> callback) {
        getRemoteRepository().getPlayRecord(page, size, type, callback);
    }

    @Override
    public void getPrivateUrl(String url, DataCallback<String> callback) {
        getRemoteRepository().getPrivateUrl(url, callback);
    }

    @Override
    public void getRecommend(long vid, DataCallback<VideoRecommendData> callback) {
        getRemoteRepository().getRecommend(vid, callback);
    }

    @Override
    public void getSearchRecommendData(DataCallback<SearchRecommendData> callback) {
        getRemoteRepository().getSearchRecommendData(callback);
    }

    @Override
    public void getSecurityCode(DataCallback<SecurityCodeData> callback) {
        getRemoteRepository().getSecurityCode(callback);
    }

    @Override
    public void getTabConfig(DataCallback<List<MainInterceptionBean>> callback) {
        getRemoteRepository().getTabConfig(callback);
    }

    @Override
    public void getUrlConfig(DataCallback<AppConfigUrlData> callback) {
        getRemoteRepository().getUrlConfig(callback);
    }

    @Override
    public void getUserInfo(DataCallback<UserInfo> callback) {
        getRemoteRepository().getUserInfo(callback);
    }

    @Override
    public void getVodFeedbackList(DataCallback<List<FeedBackBean>> callback) {
        getRemoteRepository().getVodFeedbackList(callback);
    }

    @Override
    public void getVodInfo(long id, DataCallback<VodInfoData> callback) {
        getRemoteRepository().getVodInfo(id, callback);
    }

    /**
     * Each page is cached under its own key built from the id. For example, id 42 is stored as
     * "page42", so pages for different ids never overwrite one another. A page is worth storing,
     * and usable when read back, if it has at least one card or at least one banner; either list
     * alone is enough.
     */
    @Override
    public void getVodPage(final long id, final DataCallback<VodPageData> callback) {
        getRemoteRepository().getVodPage(id, new DataCallback<VodPageData>() {
            @Override
            public void onSuccess(VodPageData response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                // Example: a reply with an empty card list and two banners passes and is stored; a
                // reply with both lists empty or null is forwarded but not stored.
                if ((response != null
                        && response.getCards()
                        != null
                        && !response.getCards().isEmpty())
                        || (response != null
                        && response.getBanners()
                        != null
                        && !response.getBanners().isEmpty())) {
                    try {
                        String json = new JsonParser().toJson(response);
                        // The id is final so this anonymous callback can build the identical key
                        // on the write path here and on the read path in onFail.
                        PrefsUtils.putString("page" + id, json);
                    } catch (Throwable throwable) {
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                try {
                    // Reads the key the success path writes for this same id; a page cached under
                    // another id is never served.
                    String json = PrefsUtils.getString("page" + id);
                    if (!TextUtils.isEmpty(json)) {
                        VodPageData lastData = new JsonParser().fromJson(json, VodPageData.class);
                        if ((lastData != null
                                && lastData.getCards()
                                != null
                                && !lastData.getCards().isEmpty())
                                || (lastData != null
                                && lastData.getBanners()
                                != null
                                && !lastData.getBanners().isEmpty())) {
                            if (callback != null) {
                                callback.onSuccess(lastData);
                            }
                        } else {
                            callback.onFail(code, message);
                        }
                    } else {
                        callback.onFail(code, message);
                    }
                } catch (Throwable throwable) {
                    // Any error while reading or parsing the stored page becomes the original
                    // failure code and message.
                    if (callback != null) {
                        callback.onFail(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void getVodRecordByCid(long id, DataCallback<WatchHistory> callback) {
        getRemoteRepository().getVodRecordByCid(id, callback);
    }

    @Override
    public void getWatchList(boolean loadCache, DataCallback<List<VodVideoData>> callback) {
        getLocalRepository().getWatchList(loadCache, callback);
    }

    @Override
    public void googleLogin(String token, DataCallback<LoginData> callback) {
        getRemoteRepository().googleLogin(token, callback);
    }

    @Override
    public void hotSearchRecommend(DataCallback<SearchRecommend> callback) {
        getRemoteRepository().hotSearchRecommend(callback);
    }

    /**
     * Looked up in the local repository by vid; the network lookup by id is getVodRecordByCid.
     */
    @Override
    public void isInHistoryList(long vid, DataCallback<WatchHistory> callback) {
        getLocalRepository().isInHistoryList(vid, callback);
    }

    @Override
    public void liveStream(String channelId, DataCallback<LiveStreamData> callback) {
        getRemoteRepository().liveStream(channelId, callback);
    }

    @Override
    public void login(int type, String account, String pwd, DataCallback<LoginData> callback) {
        getRemoteRepository().login(type, account, pwd, callback);
    }

    @Override
    public void logout(DataCallback<Object> callback) {
        getRemoteRepository().logout(callback);
    }

    @Override
    public void newChannelData(DataCallback<NewLiveChannelData> callback) {
        getRemoteRepository().newChannelData(callback);
    }

    /**
     * Fetches through newChannelData but hands the caller a flattened List<NewLiveChannel> instead
     * of the raw response, and caches the raw response under CACHE_CHANNELS. On failure the cached
     * raw response is replayed through this wrapper's own onSuccess, so the same conversion
     * produces the caller's list either way.
     */
    @Override
    public void newChannels(final DataCallback<List<NewLiveChannel>> callback) {
        getRemoteRepository().newChannelData(new DataCallback<NewLiveChannelData>() {

            @Override
            public void onFail(int code, String message) {
                try {
                    // Tries the stored response first; a missing entry, or one with no channel
                    // groups, becomes the original failure.
                    String json = PrefsUtils.getString(CACHE_CHANNELS);
                    if (!TextUtils.isEmpty(json)) {
                        // The stored JSON is a whole response, so it is reshaped as a fresh one.
                        NewLiveChannelData lastData = new JsonParser().fromJson(json, NewLiveChannelData.class);
                        // A stored response is served only if it has at least one group.
                        if (lastData != null && lastData.getChannelGroups() != null && !lastData.getChannelGroups().isEmpty()) {
                            // Calling the wrapper's onSuccess rather than the caller's also sets
                            // the FeedbackCache groups again and rewrites CACHE_CHANNELS with the
                            // same data.
                            onSuccess(lastData);
                        } else {
                            callback.onFail(code, message);
                        }
                    } else {
                        callback.onFail(code, message);
                    }
                } catch (Throwable throwable) {
                    if (callback != null) {
                        callback.onFail(code, message);
                    }
                }
            }

            @Override
            public void onSuccess(NewLiveChannelData response) {
                // Conversion, the FeedbackCache update and caching happen only for a reply with at
                // least one channel group; anything else falls to the else branch.
                if (response != null
                        && response.getChannelGroups() != null
                        && !response.getChannelGroups().isEmpty()) {

                    // The raw groups go to FeedbackCache before conversion, and only when there is
                    // at least one group.
                    FeedbackCache.setChannelGroups(response.getChannelGroups());

                    // Flatten the channel groups into NewLiveChannel entries
                    List<ChannelGroups> channelGroups = response.getChannelGroups();
                    List<NewLiveChannel> channels = new ArrayList<>();
                    // Builds one NewLiveChannel per group, in server order. Example: a group
                    // "News" with cards of id 101 and 102 and a group "Sports" with one card give
                    // two entries; the News entry holds two ChannelInfo items with channelId "101"
                    // and "102", each with groupId "News".
                    for (int i = 0; i < channelGroups.size(); i++) {
                        NewLiveChannel liveChannel = new NewLiveChannel();
                        List<NewLiveChannel.ChannelInfo> chList = new ArrayList<>();
                        List<Card> cards = channelGroups.get(i).getChannels();
                        // Each card is mapped field by field: the id becomes its decimal string,
                        // and the group name is copied onto every channel as its groupId.
                        for (int j = 0; j < cards.size(); j++) {
                            Card card = cards.get(j);
                            NewLiveChannel.ChannelInfo channel = new NewLiveChannel.ChannelInfo();
                            channel.setChannelId(String.valueOf(card.getId()));
                            channel.setPic(card.getImg());
                            channel.setName(card.getName());
                            // The boolean time-shift flag is stored as an int: 1 for true, 0 for
                            // false.
                            if (card.isTimeShift()) {
                                channel.setIsTimeShift(1);
                            } else {
                                channel.setIsTimeShift(0);
                            }
                            channel.setGroupId(channelGroups.get(i).getName());
                            chList.add(channel);
                        }
                        liveChannel.setName(channelGroups.get(i).getName());
                        liveChannel.setChannels(chList);
                        channels.add(liveChannel);
                    }
                    // The list is delivered before the cache write. The cache stores the raw
                    // response, not this flattened list, so onFail can rebuild the list from it.
                    callback.onSuccess(channels);

                    if (!channels.isEmpty()) {
                        try {
                            String channelsJson = new JsonParser().toJson(response);
                            PrefsUtils.putString(CACHE_CHANNELS, channelsJson);
                        } catch (Throwable throwable) {
                        }
                    }
                } else {
                    // A null reply, or one without groups, is reported as success with an empty,
                    // non-null list, never as a failure, and the cache is left untouched.
                    callback.onSuccess(new ArrayList<NewLiveChannel>());
                }
            }
        });
    }

    @Override
    public void pageData(String param, DataCallback<HomePageData> callback) {
        getRemoteRepository().pageData(param, callback);
    }

    @Override
    public void qiuPian(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().qiuPian(body, callback);
    }

    /**
     * Answered by the local repository, the same one that addToCollectList writes to, not by the
     * network one used by addCollect and cancelCollect.
     */
    @Override
    public void queryIsAddCollect(String cid, DataCallback<Boolean> callback) {
        getLocalRepository().queryIsAddCollect(cid, callback);
    }

    @Override
    public void queryIsAddWatchList(VodVideoData vodVideoData, DataCallback<Boolean> callback) {
        getLocalRepository().queryIsAddWatchList(vodVideoData, callback);
    }

    @Override
    public void readTxt(String fileName, DataCallback<String> callback) {
        getLocalRepository().readTxt(fileName, callback);
    }

    /**
     * Lazy getter for the network implementation, mirroring getLocalRepository; it is public, so
     * callers can use the network source directly.
     */
    public IDataRepository getRemoteRepository() {
        if (mRemoteDataRepository == null) {
            mRemoteDataRepository = new NetDataRepositoryImpl();
        }
        return mRemoteDataRepository;
    }

    @Override
    public void register(String email, String pwd, String code, String input, DataCallback<LoginData> callback) {
        getRemoteRepository().register(email, pwd, code, input, callback);
    }

    @Override
    public void removeCollectList(String cid, DataCallback<Boolean> callback) {
        getLocalRepository().removeCollectList(cid, callback);
    }

    @Override
    public void removeFromWatchList(VodVideoData vodVideoData, DataCallback<Boolean> callback) {
        getLocalRepository().removeFromWatchList(vodVideoData, callback);
    }

    @Override
    public void resetPasswd(String account, String pwd, int type, String code, DataCallback<Object> callback) {
        getRemoteRepository().resetPasswd(account, pwd, type, code, callback);
    }

    @Override
    public void search(String key, DataCallback<SearchResultData> callback) {
        getRemoteRepository().search(key, callback);
    }

    @Override
    public void searchRecommend(DataCallback<SearchResultData> callback) {
        getRemoteRepository().searchRecommend(callback);
    }

    @Override
    public void signFavoriteRecord(int type, int ids, DataCallback<Object> callback) {
        getRemoteRepository().signFavoriteRecord(type, ids, callback);
    }

    /**
     * Follows the same fallback order as getHomeTabs (stored JSON, then tab_list.json, then the
     * original failure) but is typed as HomeTabData. It reads and writes the same
     * CACHE_HOME_TAB_DATA key, so the JSON it parses may have been written by getHomeTabs as
     * TabData, and the reverse.
     */
    @Override
    public void tabList(final DataCallback<HomeTabData> callback) {
        getRemoteRepository().tabList(new DataCallback<HomeTabData>() {
            @Override
            public void onFail(int code, String message) {
                try {
                    String json = PrefsUtils.getString(CACHE_HOME_TAB_DATA);
                    if (!TextUtils.isEmpty(json)) {
                        HomeTabData lastData = new JsonParser().fromJson(json, HomeTabData.class);
                        // If the stored JSON yields no tabs, the bundled asset is tried rather
                        // than failing at once.
                        if (lastData != null && lastData.getTabs() != null && !lastData.getTabs().isEmpty()) {
                            if (callback != null) {
                                callback.onSuccess(lastData);
                            }
                        } else {
                            String data = AssetReader.readAsset(AppContextHolder.getContext(), "tab_list.json");
                            if (!TextUtils.isEmpty(data)) {
                                HomeTabData fixedTabData = new JsonParser().fromJson(data, HomeTabData.class);
                                if (fixedTabData != null && fixedTabData.getTabs() != null && !fixedTabData.getTabs().isEmpty()) {
                                    if (callback != null) {
                                        callback.onSuccess(fixedTabData);
                                    }
                                } else {
                                    callback.onFail(code, message);
                                }
                            } else {
                                callback.onFail(code, message);
                            }
                        }
                    } else {
                        // With an empty cache the asset is the only remaining source, and it must
                        // parse to at least one tab to count.
                        String data = AssetReader.readAsset(AppContextHolder.getContext(), "tab_list.json");
                        if (!TextUtils.isEmpty(data)) {
                            HomeTabData fixedTabData = new JsonParser().fromJson(data, HomeTabData.class);
                            if (fixedTabData != null && fixedTabData.getTabs() != null && !fixedTabData.getTabs().isEmpty()) {
                                if (callback != null) {
                                    callback.onSuccess(fixedTabData);
                                }
                            } else {
                                callback.onFail(code, message);
                            }
                        } else {
                            callback.onFail(code, message);
                        }
                    }
                } catch (Throwable throwable) {
                    if (callback != null) {
                        // Any exception along the fallback path turns into the original network
                        // failure.
                        callback.onFail(code, message);
                    }
                }
            }

            @Override
            public void onSuccess(HomeTabData response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                // Stored only when non-empty, overwriting whatever getHomeTabs last wrote under
                // the shared key.
                if (response != null
                        && response.getTabs() != null
                        && !response.getTabs().isEmpty()) {
                    try {
                        PrefsUtils.putString(CACHE_HOME_TAB_DATA, new JsonParser().toJson(response));
                    } catch (Throwable e) {
                    }
                }
            }
        });
    }

    /**
     * Plain delegation; update info is never cached, so a failed check reaches the caller
     * unchanged.
     */
    @Override
    public void update(final DataCallback<UpdateInfo> callback) {
        getRemoteRepository().update(callback);
    }

    /**
     * This and the upload calls after it pass the request body straight to the network repository.
     * This class queues and retries nothing, so a failed upload shows up only through the
     * callback.
     */
    @Override
    public void uploadLiveRecord(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().uploadLiveRecord(body, callback);
    }

    @Override
    public void uploadPlayError(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().uploadPlayError(body, callback);
    }

    @Override
    public void uploadPlayLog(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().uploadPlayLog(body, callback);
    }

    @Override
    public void uploadPlayRecord(int page, int size, int type, DataCallback<Object> callback) {
        getRemoteRepository().uploadPlayRecord(page, size, type, callback);
    }

    @Override
    public void uploadRecord(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().uploadRecord(body, callback);
    }

    @Override
    public void uploadRecordVod(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().uploadRecordVod(body, callback);
    }

    /**
     * Takes a String rather than a RequestBody and passes it on unchanged.
     */
    @Override
    public void uploadSearchClick(String body, DataCallback<Object> callback) {
        getRemoteRepository().uploadSearchClick(body, callback);
    }

    @Override
    public void uploadVodRecord(RequestBody body, DataCallback<Object> callback) {
        getRemoteRepository().uploadVodRecord(body, callback);
    }

    @Override
    public void vAccess(DataCallback<Object> callback) {
        getRemoteRepository().vAccess(callback);
    }

    @Override
    public void validateCode(String email, String pwd, int type, DataCallback<Object> callback) {
        getRemoteRepository().validateCode(email, pwd, type, callback);
    }

    @Override
    public void vodInfo(String id, DataCallback<VodVideoData> callback) {
        getRemoteRepository().vodInfo(id, callback);
    }

    @Override
    public void vodRecommend(String id, DataCallback<HomePageData> callback) {
        getRemoteRepository().vodRecommend(id, callback);
    }

    @Override
    public void vodStream(String uid, DataCallback<VodStreamData> callback) {
        getRemoteRepository().vodStream(uid, callback);
    }

    /**
     * Paged network overload of getCollectList. Page and size go through unchanged, and the result
     * is a CollectDataNew rather than the local List<CollectData>.
     */
    @Override
    public void getCollectList(int page, int size, DataCallback<CollectDataNew> callback) {
        getRemoteRepository().getCollectList(page, size, callback);
    }
}

/*
 * Answers the repository interface from data on the device: some calls parse JSON files bundled in
 * the app assets, and others keep user lists as JSON text in preferences. Each method that does
 * work builds a lazy RxJava Observable whose subscribe body does the read or write, then hands
 * that Observable and the caller's DataCallback to DataLoader, which runs it and delivers the
 * result. Asset files wrapped in a BaseResponse go through getCommonDataObsFromAssets, while other
 * asset files go through the raw-text reader. The favourites list under CACHE_ADD_COLLECT_LIST and
 * the watch list under CACHE_ADD_WATCH_LIST are rewritten whole on each change by reading,
 * parsing, modifying and re-serialising them, with entries matched by cid. Watch history is read
 * from LivePageCache first and from preferences second, and entries whose play time is 30 or more
 * days old are dropped as it is read.
 */
package com.tv.overseas.hltv.common.model.repository;

import android.text.TextUtils;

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
import com.tv.overseas.hltv.network.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;

import app.core.AppContextHolder;
import app.core.AssetReader;
import app.core.JsonParser;
import app.core.LivePageCache;
import app.core.PrefsUtils;
import com.google.gson.reflect.TypeToken;

/**
 * Holds no fields; every call reaches shared state only through the static helpers PrefsUtils,
 * LivePageCache, AssetReader and AppContextHolder, so nothing carries over inside an instance
 * between calls.
 */
public class LocalDataRepositoryImpl implements IDataRepository {

    /**
     * Returns a cold Observable: the asset is read only when something subscribes, and it is read
     * again for each new subscriber. The text is parsed with a fresh JsonParser, one value is
     * emitted and the stream completes. If the read or the parse throws, the stack trace is
     * printed and the emitter receives no onNext, onComplete or onError.
     */
    private <T> Observable<T> getDataObsFromAssets(String fileName) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) {
                try {
                    String result = AssetReader.readAsset(AppContextHolder.getAppContext(), fileName);
                    T response = new JsonParser().fromJson(result, new TypeToken<T>() {
                    }.getType());
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The caller supplies the TypeToken for the whole wrapper, written as an anonymous subclass at
     * the call site such as new TypeToken<BaseResponse<HomeTabData>>() {}. The parser therefore
     * gets the full generic type, including the inner payload class. Failure handling matches
     * getDataObsFromAssets: the exception is printed and nothing is emitted.
     */
    private <T> Observable<BaseResponse<T>> getCommonDataObsFromAssets(String fileName, TypeToken<BaseResponse<T>> typeToken) {
        return Observable.create(new ObservableOnSubscribe<BaseResponse<T>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseResponse<T>> emitter) {
                try {
                    String result = AssetReader.readAsset(AppContextHolder.getAppContext(), fileName);
                    BaseResponse<T> response = new JsonParser().fromJson(result, typeToken.getType());
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Emits the asset text exactly as read, with no parsing, so only a failure to read the file
     * can reach the catch. Callers that need typed data, such as areaCode, parse it downstream
     * with map.
     */
    private Observable<String> getDataObsStringFromAssets(String fileName) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                try {
                    String result = AssetReader.readAsset(AppContextHolder.getAppContext(), fileName);
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pairs the parsed-asset Observable with the callback through DataLoader.loadSimpleResData,
     * the same path the preference-backed methods below use for their unwrapped results.
     */
    private <T> void loadDataFromAssets(String fileName, DataCallback<T> dataCallback) {
        DataLoader.loadSimpleResData(getDataObsFromAssets(fileName), dataCallback);
    }

    /**
     * Passes an Observable of BaseResponse<T> to DataLoader.loadCommonResData together with a
     * callback typed on the inner T. Unwrapping the payload from the response is therefore left to
     * DataLoader, not done here.
     */
    private <T> void loadCommonDataFromAssets(String fileName, TypeToken<BaseResponse<T>> typeToken, DataCallback<T> dataCallback) {
        DataLoader.loadCommonResData(getCommonDataObsFromAssets(fileName, typeToken), dataCallback);
    }


    private void loadDataStringFromAssets(String fileName, DataCallback<String> dataCallback) {
        DataLoader.loadSimpleResData(getDataObsStringFromAssets(fileName), dataCallback);
    }

    /**
     * Has the same body as loadDataStringFromAssets: the raw asset text goes to the callback with
     * no parsing. readTxt routes through this one.
     */
    private void loadDataFromStringAssets(String fileName, DataCallback<String> dataCallback) {
        DataLoader.loadSimpleResData(getDataObsStringFromAssets(fileName), dataCallback);
    }

    @Override
    public void channels(DataCallback<LiveChannel> dataCallback) {

    }

    /**
     * channelId and date play no part in choosing the file, so every channel and day gets the same
     * parsed BaseResponse<LiveChannelPlaybillData> payload.
     */
    @Override
    public void channelPlaybill(String channelId, String date, DataCallback<LiveChannelPlaybillData> dataCallback) {
        //  该方法采用离线数据方式完成数据的加载，离线参考文件 assets/playbills.json
        loadCommonDataFromAssets("playbills.json", new TypeToken<BaseResponse<LiveChannelPlaybillData>>() {
        }, dataCallback);
    }

    /**
     * pageCode does not affect the result; each page code gets the contents of the same asset
     * file.
     */
    @Override
    public void pageData(String pageCode, DataCallback<HomePageData> dataCallback) {
        //  该方法采用离线数据方式完成数据的加载，离线参考文件 assets/page_data.json
        loadCommonDataFromAssets("page_data.json", new TypeToken<BaseResponse<HomePageData>>() {
        }, dataCallback);
    }

    @Override
    public void uploadPlayLog(RequestBody body, DataCallback<Object> dataCallback) {

    }

    @Override
    public void appConfig(DataCallback<AppConfig> dataCallback) {

    }

    @Override
    public void qiuPian(RequestBody body, DataCallback<Object> dataCallback) {

    }

    @Override
    public void login(int countryId, String account, String passwd, DataCallback<LoginData> dataCallback) {

    }

    @Override
    public void register(String account, String passwd, String mail, String securityCode, DataCallback<LoginData> dataCallback) {

    }

    @Override
    public void getSecurityCode(DataCallback<SecurityCodeData> dataCallback) {

    }

    @Override
    public void getPrivateUrl(String code, DataCallback<String> callback) {

    }

    /**
     * Whatever cardId is passed, the same recommend_episodes.json is read and parsed as a
     * BaseResponse<CardDetailData>.
     */
    @Override
    public void cardDetail(String cardId, DataCallback<CardDetailData> dataCallback) {
        loadCommonDataFromAssets("recommend_episodes.json", new TypeToken<BaseResponse<CardDetailData>>() {
        }, dataCallback);
    }


    @Override
    public void getHomeTabs(DataCallback<TabData> dataCallback) {

    }

    @Override
    public void liveStream(String cid, DataCallback<LiveStreamData> dataCallback) {

    }

    @Override
    public void filter(RequestBody body, DataCallback<DiscoverData> dataCallback) {

    }

    @Override
    public void getTabConfig(DataCallback<List<MainInterceptionBean>> dataCallback) {

    }

    @Override
    public void getFilterCondition(String param, DataCallback<FilterData> dataCallback) {

    }

    @Override
    public void checkDisable(DataCallback<IpEnableBean> dataCallback) {

    }

    /**
     * areas.json is parsed straight into AreaCode, with no BaseResponse wrapper: the raw-text
     * Observable is mapped through JsonParser with a concrete TypeToken<AreaCode>. A parse failure
     * throws inside map, which RxJava turns into onError downstream. A read failure is different,
     * because getDataObsStringFromAssets catches it and emits nothing.
     */
    @Override
    public void areaCode(DataCallback<AreaCode> dataCallback) {
        DataLoader.loadSimpleResData(getDataObsStringFromAssets("areas.json").map(result -> (AreaCode) new JsonParser().fromJson(result, new TypeToken<AreaCode>() {
        }.getType())), dataCallback);
    }

    @Override
    public void getUrlConfig(DataCallback<AppConfigUrlData> dataCallback) {

    }

    @Override
    public void uploadPlayRecord(int playTime, int totalTime, int collect, DataCallback<Object> callback) {

    }

    @Override
    public void uploadPlayError(RequestBody body, DataCallback<Object> dataCallback) {

    }

    @Override
    public void getPlayRecord(int page, int limit, int totalTime, DataCallback<PlayRecordData> callback) {

    }

    @Override
    public void getRecommend(long cid, DataCallback<VideoRecommendData> dataCallback) {

    }

    @Override
    public void getUserInfo(DataCallback<UserInfo> dataCallback) {

    }

    @Override
    public void activate(String channel, DataCallback<Object> callback) {

    }

    @Override
    public void getLivePage(DataCallback<LivePageData> callback) {

    }

    @Override
    public void update(DataCallback<UpdateInfo> dataCallback) {

    }

    @Override
    public void feedback(RequestBody requestBody, DataCallback<Object> callback) {

    }

    @Override
    public void cancelFavoriteRecord(int id, int type, DataCallback<Object> callback) {

    }

    @Override
    public void signFavoriteRecord(int id, int type, DataCallback<Object> callback) {

    }

    @Override
    public void getFavoriteRecord(int type, DataCallback<CollectRecordData> callback) {

    }

    @Override
    public void logout(DataCallback<Object> dataCallback) {

    }

    /**
     * The home tab list comes from tab_list.json, parsed as BaseResponse<HomeTabData> and
     * delivered through the common loader.
     */
    @Override
    public void tabList(DataCallback<HomeTabData> dataCallback) {
        loadCommonDataFromAssets("tab_list.json", new TypeToken<BaseResponse<HomeTabData>>() {
        }, dataCallback);
    }

    @Override
    public void hotSearchRecommend(DataCallback<SearchRecommend> dataCallback) {

    }

    @Override
    public void search(String content, DataCallback<SearchResultData> dataCallback) {

    }

    @Override
    public void uploadSearchClick(String content, DataCallback<Object> dataCallback) {

    }

    @Override
    public void getConfigImg(DataCallback<ImgConfig> dataCallback) {

    }

    @Override
    public void getAd(DataCallback<AdConfig> dataCallback) {

    }

    @Override
    public void checkUsed(String param, int type, DataCallback dataCallback) {

    }

    @Override
    public void vAccess(DataCallback<Object> dataCallback) {

    }

    @Override
    public void getSearchRecommendData(DataCallback<SearchRecommendData> dataCallback) {

    }

    @Override
    public void searchRecommend(DataCallback<SearchResultData> dataCallback) {

    }

    /**
     * fileName goes to AssetReader as given, and the file's text reaches the callback unparsed.
     * This is the only asset method whose file is chosen by the caller.
     */
    @Override
    public void readTxt(String fileName, DataCallback<String> dataCallback) {
        loadDataFromStringAssets(fileName, dataCallback);
    }

    @Override
    public void getCustomLabelFilter(String param, DataCallback<List<String>> dataCallback) {

    }

    @Override
    public void filterByCustomLabel(RequestBody requestBody, DataCallback<DiscoverData> dataCallback) {

    }

    @Override
    public void vodRecommend(String cid, DataCallback<HomePageData> dataCallback) {

    }

    @Override
    public void vodInfo(String cid, DataCallback<VodVideoData> dataCallback) {

    }

    @Override
    public void vodStream(String cid, DataCallback<VodStreamData> dataCallback) {

    }

    @Override
    public void getFeedbackList(DataCallback<List<FeedBackBean>> callback) {

    }

    @Override
    public void getVodFeedbackList(DataCallback<List<FeedBackBean>> callback) {

    }

    @Override
    public void feedbackVod(RequestBody requestBody, DataCallback<Object> callback) {

    }

    @Override
    public void getIp(DataCallback<Object> callback) {

    }

    @Override
    public void checkLogin(RequestBody body, DataCallback<LoginData> dataCallback) {

    }

    @Override
    public void googleLogin(String idToken, DataCallback<LoginData> dataCallback) {

    }

    @Override
    public void resetPasswd(String account, String passwd, int areaCode, String securityCode, DataCallback<Object> dataCallback) {

    }

    /**
     * Deletes a favourite by cid from the preference-stored list and reports through a Boolean
     * whether anything was removed.
     */
    @Override
    public void removeCollectList(String cid, DataCallback<Boolean> callback) {
        // A null or empty cid fails at once through callback.onFail(-1, "data null"), on the
        // calling thread, before any Observable is built or any preference is read.
        if (TextUtils.isEmpty(cid)) {
            callback.onFail(-1, "data null");
            return;
        }
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                try {
                    // CACHE_ADD_COLLECT_LIST holds the whole favourites list as one JSON array.
                    // Every collect method here reads and writes this same key, so they all see
                    // one shared list.
                    String collectListStr = PrefsUtils.getString("CACHE_ADD_COLLECT_LIST");
                    // An empty stored string counts as no list, so the parser is never given empty
                    // text. A parser result of null is replaced by an empty list on the next
                    // lines.
                    List<CollectData> collectDataList = TextUtils.isEmpty(collectListStr) ? null : new JsonParser().fromJson(collectListStr, new TypeToken<List<CollectData>>() {
                    }.getType());
                    if (collectDataList == null) {
                        collectDataList = new ArrayList<>();
                    }

                    CollectData data = null;
                    // The loop has no break, so it checks every entry and keeps the last one whose
                    // cid matches. At most one entry is removed per call even if several share the
                    // cid.
                    for (CollectData collectData : collectDataList) {
                        if (TextUtils.equals(collectData.getCid(), cid)) {
                            data = collectData;
                        }
                    }

                    // The list is written back only when an entry was actually removed. A cid that
                    // is not present emits FALSE and leaves preferences untouched.
                    if (data != null) {
                        if (collectDataList.remove(data)) {
                            PrefsUtils.putString("CACHE_ADD_COLLECT_LIST", new JsonParser().toJson(collectDataList));
                            emitter.onNext(Boolean.TRUE);
                            emitter.onComplete();
                        } else {
                            emitter.onNext(Boolean.FALSE);
                            emitter.onComplete();
                        }
                    } else {
                        emitter.onNext(Boolean.FALSE);
                        emitter.onComplete();
                    }
                } catch (Throwable e) {
                    // Any failure, including unreadable stored JSON, is reported as FALSE through
                    // onNext, not through onError, so the callback sees a normal result and never
                    // an error.
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

    /**
     * Answers whether a cid is already in the favourites list. Like removeCollectList, it rejects
     * a null or empty cid synchronously through onFail.
     */
    @Override
    public void queryIsAddCollect(String cid, DataCallback<Boolean> callback) {
        if (TextUtils.isEmpty(cid)) {
            callback.onFail(-1, "data null");
            return;
        }
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                try {
                    String collectListStr = PrefsUtils.getString("CACHE_ADD_COLLECT_LIST");
                    List<CollectData> collectDataList = TextUtils.isEmpty(collectListStr) ? null : new JsonParser().fromJson(collectListStr, new TypeToken<List<CollectData>>() {
                    }.getType());
                    if (collectDataList == null) {
                        collectDataList = new ArrayList<>();
                    }

                    boolean isAdd = false;
                    // Scans the whole list with no early exit; one cid match is enough to report
                    // true. An empty or missing list gives false.
                    for (CollectData collectData : collectDataList) {
                        if (TextUtils.equals(collectData.getCid(), cid)) {
                            isAdd = true;
                        }
                    }
                    emitter.onNext(isAdd);
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

    @Override
    public void addCollect(RequestBody requestBody, DataCallback<Object> dataCallback) {

    }

    @Override
    public void cancelCollect(long collectId, DataCallback<Object> dataCallback) {

    }

    /**
     * Emits the favourites list in stored order. Because addToCollectList inserts at index 0, the
     * most recently added favourite comes first. The needUpdate flag does not change what is read.
     */
    @Override
    public void getCollectList(boolean needUpdate, DataCallback<List<CollectData>> callback) {
        Observable<List<CollectData>> observable = Observable.create(new ObservableOnSubscribe<List<CollectData>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<CollectData>> emitter) {
                try {
                    String collectListStr = PrefsUtils.getString("CACHE_ADD_COLLECT_LIST");
                    List<CollectData> collectDataList = TextUtils.isEmpty(collectListStr) ? null : new JsonParser().fromJson(collectListStr, new TypeToken<List<CollectData>>() {
                    }.getType());
                    if (collectDataList == null) {
                        collectDataList = new ArrayList<>();
                    }

                    emitter.onNext(collectDataList);
                    emitter.onComplete();
                } catch (Throwable e) {
                    // A corrupt stored value produces an empty list, not an error, so a caller
                    // cannot tell damaged data from an empty list.
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

    @Override
    public void isInHistoryList(long pid, DataCallback<WatchHistory> callback) {

    }

    /**
     * Builds the watch history from the in-memory page cache or from preferences, then drops
     * entries whose play time is 30 or more days old before emitting.
     */
    @Override
    public void getHistoryList(boolean needUpdate, DataCallback<List<WatchHistory>> callback) {
        Observable<List<WatchHistory>> observable = Observable.create(new ObservableOnSubscribe<List<WatchHistory>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<WatchHistory>> emitter) throws ParseException {
                List<WatchHistory> watchHistories = null;
                // With needUpdate false, the list held by LivePageCache is tried first. With
                // needUpdate true, that step is skipped and the stored copy under
                // CACHE_WATCH_HISTORY_LIST is read instead.
                if (!needUpdate) {
                    //  不需要更新时尝试直接从页面缓存中读取数据
                    watchHistories = LivePageCache.getHistoryList();
                }
                // A cached list that is present but empty is treated like a missing one, so an
                // empty in-memory cache never hides a non-empty stored list.
                if (watchHistories == null || watchHistories.isEmpty()) {
                    //  如果页面缓存数据不存在，那么从 cache 重新读取数据
                    try {
                        // A parse failure is swallowed, so watchHistories keeps its earlier value:
                        // null, or the empty cached list.
                        String watchHistoryListStr = PrefsUtils.getString("CACHE_WATCH_HISTORY_LIST");
                        if (!TextUtils.isEmpty(watchHistoryListStr)) {
                            watchHistories = new JsonParser().fromJson(watchHistoryListStr, new TypeToken<List<WatchHistory>>() {
                            }.getType());
                        }
                    } catch (Throwable ignore) {

                    }
                }
                // When neither source gave a list, an empty list is emitted, so subscribers
                // receive a list in this case rather than null.
                if (watchHistories == null) {
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                } else {
                    // Expired entries are removed in place with iterator.remove on whichever list
                    // was obtained, so the list emitted is the same object that was filtered.
                    if (!watchHistories.isEmpty()) {
                        //  如果不为空列表，那么进行有效性判断
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Iterator<WatchHistory> iterator = watchHistories.iterator();
                        while (iterator.hasNext()) {
                            WatchHistory watchHistory = iterator.next();
                            // This fallback is the exact current time. It is replaced just below
                            // by the time truncated to the minute, and is kept only if that parse
                            // fails.
                            Date fromDate = new Date(System.currentTimeMillis());
                            try {
                                // Formatting and then re-parsing with the yyyy-MM-dd HH:mm pattern
                                // drops seconds and milliseconds. Both ends of the difference are
                                // taken to the minute, so seconds cannot tip an entry over the
                                // limit.
                                fromDate = df.parse(df.format(new Date(System.currentTimeMillis())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The same minute truncation is applied to the stored playTime, read
                            // as epoch milliseconds. A ParseException here is not caught; it
                            // leaves subscribe, which is declared to throw it, and RxJava delivers
                            // it as onError.
                            Date toDate = df.parse(df.format(new Date(watchHistory.getPlayTime())));
                            long diff = fromDate.getTime() - toDate.getTime();
                            // Integer division rounds down to whole days. For example, a play time
                            // 29 days 23 hours ago gives 29 and is kept, while one 30 days 5
                            // minutes ago gives 30 and is removed. A play time in the future gives
                            // a negative count and is kept.
                            long days = diff / (1000 * 60 * 60 * 24);
                            if (30 <= days) {
                                //  超过有效期，需要删除
                                iterator.remove();
                            }
                        }
                    }
                    //  有任何数据则直接直接响应
                    emitter.onNext(watchHistories);
                    // Whatever survives the filter is emitted, including an empty list if every
                    // entry had expired.
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

    /**
     * Records a watch-history entry in LivePageCache only. The CACHE_WATCH_HISTORY_LIST preference
     * is not written here, so the new entry reaches getHistoryList through the cache path, which
     * is used when needUpdate is false.
     */
    @Override
    public void addToHistoryList(WatchHistory watchHistory, DataCallback<Boolean> callback) {
        // A null entry fails synchronously through onFail(-1, "data null"), and nothing is sent to
        // the cache.
        if (watchHistory == null) {
            callback.onFail(-1, "data null");
            return;
        }
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                try {
                    //  更新页面内存缓存数据
                    LivePageCache.addHistory(watchHistory);
                    // TRUE means only that LivePageCache.addHistory returned without throwing. Any
                    // exception from it becomes FALSE.
                    emitter.onNext(Boolean.TRUE);
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

    /**
     * Adds a favourite to the front of the preference-stored list unless an entry with the same
     * cid already exists.
     */
    @Override
    public void addToCollectList(CollectData collectData, DataCallback<Boolean> callback) {
        if (collectData == null) {
            callback.onFail(-1, "data null");
            return;
        }
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                try {
                    String collectListStr = PrefsUtils.getString("CACHE_ADD_COLLECT_LIST");
                    List<CollectData> collectDataList = TextUtils.isEmpty(collectListStr) ? null : new JsonParser().fromJson(collectListStr, new TypeToken<List<CollectData>>() {
                    }.getType());
                    if (collectDataList == null) {
                        collectDataList = new ArrayList<>();
                    }

                    // Duplicates are decided by cid alone, compared with TextUtils.equals, which
                    // also treats two null cids as equal. The loop checks every entry before
                    // deciding.
                    boolean canAdd = true;
                    for (CollectData data : collectDataList) {
                        if (TextUtils.equals(data.getCid(), collectData.getCid())) {
                            canAdd = false;
                        }
                    }
                    if (canAdd) {
                        // New favourites go to index 0, so the stored order runs from newest to
                        // oldest. This is the order getCollectList returns.
                        collectDataList.add(0, collectData);
                    }

                    // The list is serialised back and TRUE is emitted even when the cid was
                    // already present and nothing was added. TRUE therefore means the cid is in
                    // the list after the call, not that something new was inserted.
                    PrefsUtils.putString("CACHE_ADD_COLLECT_LIST", new JsonParser().toJson(collectDataList));
                    emitter.onNext(Boolean.TRUE);
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

    @Override
    public void getVodRecordByCid(long cid, DataCallback<WatchHistory> callback) {

    }

    @Override
    public void uploadVodRecord(RequestBody body, DataCallback<Object> dataCallback) {

    }

    @Override
    public void uploadRecordVod(RequestBody body, DataCallback<Object> callback) {

    }

    @Override
    public void getVodPage(long cid, DataCallback<VodPageData> dataCallback) {

    }

    @Override
    public void getVodInfo(long cid, DataCallback<VodInfoData> dataCallback) {

    }

    @Override
    public void getCodeByPhone(String phone, DataCallback callback) {

    }

    @Override
    public void getCodeByEmail(String mail, DataCallback callback) {

    }

    @Override
    public void validateCode(String phone, String code, int type, DataCallback callback) {

    }

    @Override
    public void newChannels(DataCallback<List<NewLiveChannel>> dataCallback) {

    }

    @Override
    public void newChannelData(DataCallback<NewLiveChannelData> dataCallback) {

    }

    @Override
    public void uploadRecord(RequestBody body, DataCallback<Object> callback) {

    }

    @Override
    public void uploadLiveRecord(RequestBody body, DataCallback<Object> callback) {

    }

    @Override
    public void getCollectList(int type, int size, DataCallback<CollectDataNew> callback) {

    }

    @Override
    public void getHistoryChannelList(List<String> channelIds, DataCallback<LiveChannel> callback) {
    }

    /**
     * Stores one string under CACHE_ADD_PLAY_DEFINE, replacing any earlier value. getPlayDefine
     * reads it back.
     */
    @Override
    public void addPlayDefine(String define, DataCallback<Boolean> callback) {
        // An empty or null define returns at once, without touching preferences and without
        // calling the callback.
        if (TextUtils.isEmpty(define)) {
            return;
        }
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                try {
                    // The value is stored as given, with no parsing or list handling, so each call
                    // overwrites the previous setting entirely.
                    PrefsUtils.putString("CACHE_ADD_PLAY_DEFINE", define);
                    emitter.onNext(Boolean.TRUE);
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);

    }

    /**
     * Emits whatever PrefsUtils returns for CACHE_ADD_PLAY_DEFINE, or an empty string if reading
     * throws, so a failed read and a value stored as empty look the same to the caller.
     */
    @Override
    public void getPlayDefine(DataCallback<String> callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                try {
                    String playDefine = PrefsUtils.getString("CACHE_ADD_PLAY_DEFINE");
                    emitter.onNext(playDefine);
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

    /**
     * Emits the watch list from CACHE_ADD_WATCH_LIST in stored order. addToWatchList appends to
     * the end, so the oldest entry comes first, the reverse of the favourites list. The needUpdate
     * flag is not consulted.
     */
    @Override
    public void getWatchList(boolean needUpdate, DataCallback<List<VodVideoData>> callback) {
        Observable<List<VodVideoData>> observable = Observable.create(new ObservableOnSubscribe<List<VodVideoData>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<VodVideoData>> emitter) {
                try {
                    String watchListStr = PrefsUtils.getString("CACHE_ADD_WATCH_LIST");
                    List<VodVideoData> watchDataList = TextUtils.isEmpty(watchListStr) ? null : new JsonParser().fromJson(watchListStr, new TypeToken<List<VodVideoData>>() {
                    }.getType());
                    if (watchDataList == null) {
                        watchDataList = new ArrayList<>();
                    }

                    emitter.onNext(watchDataList);
                    emitter.onComplete();
                } catch (Throwable e) {
                    // As with the favourites list, a corrupt stored value gives an empty list, not
                    // an error.
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);

    }

    /**
     * Appends a video to the preference-stored watch list unless one with the same cid is already
     * there. A null videoData fails synchronously through onFail.
     */
    @Override
    public void addToWatchList(VodVideoData videoData, DataCallback<Boolean> callback) {
        if (videoData == null) {
            callback.onFail(-1, "data null");
            return;
        }
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                try {
                    String watchListStr = PrefsUtils.getString("CACHE_ADD_WATCH_LIST");
                    List<VodVideoData> watchDataList = TextUtils.isEmpty(watchListStr) ? null : new JsonParser().fromJson(watchListStr, new TypeToken<List<VodVideoData>>() {
                    }.getType());
                    if (watchDataList == null) {
                        watchDataList = new ArrayList<>();
                    }

                    // Matching uses cid only, through TextUtils.equals. Since videoData's cid is
                    // never checked for null, a null cid matches a stored entry whose cid is also
                    // null.
                    boolean canAdd = true;
                    for (VodVideoData data : watchDataList) {
                        if (TextUtils.equals(data.getCid(), videoData.getCid())) {
                            canAdd = false;
                        }
                    }
                    if (canAdd) {
                        // New entries go to the end of the list, unlike addToCollectList, which
                        // inserts at the front.
                        watchDataList.add(videoData);
                    }

                    // The list is written back and TRUE is emitted whether or not a new entry was
                    // added, so an existing cid also returns TRUE.
                    PrefsUtils.putString("CACHE_ADD_WATCH_LIST", new JsonParser().toJson(watchDataList));
                    emitter.onNext(Boolean.TRUE);
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

    /**
     * Removes the stored watch-list entry whose cid matches the given video's cid. The argument is
     * used only for its cid, so it does not have to be the same object that was stored.
     */
    @Override
    public void removeFromWatchList(VodVideoData videoData, DataCallback<Boolean> callback) {
        if (videoData == null) {
            callback.onFail(-1, "data null");
            return;
        }
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                try {
                    String watchListStr = PrefsUtils.getString("CACHE_ADD_WATCH_LIST");
                    List<VodVideoData> watchDataList = TextUtils.isEmpty(watchListStr) ? null : new JsonParser().fromJson(watchListStr, new TypeToken<List<VodVideoData>>() {
                    }.getType());
                    if (watchDataList == null) {
                        watchDataList = new ArrayList<>();
                    }

                    // As in removeCollectList, the scan keeps the last match, and that stored
                    // instance is passed to remove. At most one entry leaves the list per call.
                    VodVideoData data = null;
                    for (VodVideoData watchData : watchDataList) {
                        if (TextUtils.equals(watchData.getCid(), videoData.getCid())) {
                            data = watchData;
                        }
                    }

                    // Preferences are rewritten only after a successful removal. A cid that is not
                    // in the list emits FALSE and leaves storage unchanged.
                    if (data != null) {
                        if (watchDataList.remove(data)) {
                            PrefsUtils.putString("CACHE_ADD_WATCH_LIST", new JsonParser().toJson(watchDataList));
                            emitter.onNext(Boolean.TRUE);
                            emitter.onComplete();
                        } else {
                            emitter.onNext(Boolean.FALSE);
                            emitter.onComplete();
                        }
                    } else {
                        emitter.onNext(Boolean.FALSE);
                        emitter.onComplete();
                    }
                } catch (Throwable e) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

    /**
     * Reports whether the given video's cid is already in the watch list. A null videoData fails
     * through onFail before anything is read, and any error while reading reports FALSE.
     */
    @Override
    public void queryIsAddWatchList(VodVideoData videoData, DataCallback<Boolean> callback) {
        if (videoData == null) {
            callback.onFail(-1, "data null");
            return;
        }
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) {
                try {
                    String watchListStr = PrefsUtils.getString("CACHE_ADD_WATCH_LIST");
                    List<VodVideoData> watchDataList = TextUtils.isEmpty(watchListStr) ? null : new JsonParser().fromJson(watchListStr, new TypeToken<List<VodVideoData>>() {
                    }.getType());
                    if (watchDataList == null) {
                        watchDataList = new ArrayList<>();
                    }

                    boolean isAdd = false;
                    // The whole list is scanned with no break. A single matching cid makes the
                    // result true, and a missing or empty list gives false.
                    for (VodVideoData data : watchDataList) {
                        if (TextUtils.equals(data.getCid(), videoData.getCid())) {
                            isAdd = true;
                        }
                    }
                    emitter.onNext(isAdd);
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                }
            }
        });
        DataLoader.loadSimpleResData(observable, callback);
    }

}

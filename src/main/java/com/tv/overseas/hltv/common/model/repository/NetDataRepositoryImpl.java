/*
 * Serves the repository calls from the network: each public method with a body builds an
 * Observable from one HltvApiService and hands it, with the caller's DataCallback, to DataLoader,
 * which runs the request. The service is created on first use by getApiService and then shared by
 * every endpoint method. The app configuration is shared state kept in FeedbackCache.
 * getAppConfigOb reads it from there, or fetches and stores it, and cardDetail and tabList chain
 * their own requests after it with flatMap.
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
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.RequestBody;

import app.core.HltvApiService;
import app.core.RetrofitManager;
import app.core.FeedbackCache;
import app.core.LocaleUtils;

/**
 * 数据全量来源于服务端实现
 */
public class NetDataRepositoryImpl implements IDataRepository {
    /**
     * Holds the single HltvApiService for this repository. It is null until getApiService first
     * runs, so read it only through that method and not directly.
     */
    private HltvApiService appApiService;


    /**
     * Creates the service through RetrofitManager on the first call and returns the same instance
     * on later calls, so all endpoint methods below share one service object.
     */
    private HltvApiService getApiService() {
        if (appApiService == null) {
            appApiService =
                    RetrofitManager.getInstance().createService(HltvApiService.class);
        }
        return appApiService;
    }

    /**
     * Yields the app configuration, preferring the copy in FeedbackCache. When the cache is empty
     * it requests the config, and doOnNext stores each emitted value in FeedbackCache before it
     * moves downstream. Later calls then take the Observable.just branch and make no config
     * request. The one-argument DataLoader.loadSimpleResData returns an Observable rather than
     * taking a callback, which lets cardDetail and tabList flatMap on it.
     */
    private Observable<AppConfig> getAppConfigOb() {
        AppConfig appConfig = FeedbackCache.getAppConfig();
        // Example: the first cardDetail("recommend") finds no cached config, fetches it and caches
        // it. A second such call reuses that AppConfig and sends only the card request.
        return DataLoader.loadSimpleResData((appConfig == null) ? getApiService().getAppConfig()
                .doOnNext(FeedbackCache::setAppConfig) : Observable.just(appConfig));
    }


    @Override
    public void activate(String code, DataCallback<Object> callback) {
        DataLoader.loadCommonResData(getApiService().activateCode(code), callback);
    }

    @Override
    public void addCollect(RequestBody body, DataCallback<Object> callback) {
        // Goes through loadSimpleResData, as do appConfig, cancelCollect, uploadPlayError and
        // uploadPlayLog. Every other endpoint method in this class uses loadCommonResData.
        DataLoader.loadSimpleResData(getApiService().postVodCollect(body), callback);
    }

    @Override
    public void addPlayDefine(String playDefine, DataCallback<Boolean> callback) {

    }

    @Override
    public void addToCollectList(CollectData collectData, DataCallback<Boolean> callback) {

    }

    @Override
    public void addToHistoryList(WatchHistory watchHistory, DataCallback<Boolean> callback) {

    }

    @Override
    public void addToWatchList(VodVideoData vodVideoData, DataCallback<Boolean> callback) {

    }

    @Override
    public void appConfig(DataCallback<AppConfig> callback) {
        // Always requests the config from the server, unlike getAppConfigOb. It neither reads nor
        // writes FeedbackCache, so this call does not replace the cached copy that cardDetail and
        // tabList use.
        DataLoader.loadSimpleResData(getApiService().getAppConfig(), callback);
    }

    @Override
    public void areaCode(DataCallback<AreaCode> callback) {

    }

    @Override
    public void cancelCollect(long vodId, DataCallback<Object> callback) {
        // Removes the collection entry by vodId through the service's delete call, using the same
        // simple loader as addCollect.
        DataLoader.loadSimpleResData(getApiService().deleteVodCollect(vodId), callback);
    }

    @Override
    public void cancelFavoriteRecord(int type, int pageNo, DataCallback<Object> callback) {
        // type and pageNo are passed to the endpoint unchanged; the same pair is used by
        // signFavoriteRecord.
        DataLoader.loadCommonResData(getApiService().cancelFavoriteRecord(type, pageNo), callback);
    }

    /**
     * Resolves two placeholder ids before fetching. "recommend" maps to the config's VOD recommend
     * card id, and "recommend_live" maps to its live recommend card id. Any other id is requested
     * as given, including null, because TextUtils.equals treats null as unequal to both literals.
     */
    @Override
    public void cardDetail(String cardId, DataCallback<CardDetailData> callback) {
        if (TextUtils.equals("recommend", cardId)) {
            DataLoader.loadCommonResData(getAppConfigOb()
                            .flatMap((Function<AppConfig,
                                    ObservableSource<BaseResponse<CardDetailData>>>) appConfig -> {
                                // The real card id lives in the app config, so flatMap holds the
                                // card request until getAppConfigOb has emitted.
                                String vodRecommendCardId = appConfig.getVodRecommendCardId();
                                // onErrorResumeNext is attached to the card request only. A failed
                                // card fetch is replaced, but an error while loading the config
                                // still travels on to loadCommonResData.
                                return getApiService().getHomeCard(vodRecommendCardId)
                                        .onErrorResumeNext(new Function<Throwable,
                                                ObservableSource<BaseResponse<CardDetailData>>>() {
                                            @Override
                                            public ObservableSource<BaseResponse<CardDetailData>>
                                                    apply(Throwable throwable) throws Exception {
                                                CardDetailData cardDetailData = new CardDetailData();
                                                BaseResponse<CardDetailData> resData = new BaseResponse<>();
                                                // Code 0 and an empty CardDetailData replace the
                                                // failed response, so the downstream loader receives
                                                // an ordinary response object instead of the error.
                                                resData.setCode(0);
                                                resData.setData(cardDetailData);
                                                return Observable.just(resData);
                                            }
                                        });
                            })
                    , callback);
        } else if (TextUtils.equals("recommend_live", cardId)) {
            // Same chain as the "recommend" branch except that the id comes from
            // getLiveRecommendCardId. The error fallback is written out twice, so a change to one
            // branch's fallback has to be repeated in the other.
            DataLoader.loadCommonResData(getAppConfigOb()
                            .flatMap((Function<AppConfig,
                                    ObservableSource<BaseResponse<CardDetailData>>>) appConfig -> {
                                String liveRecommendCardId = appConfig.getLiveRecommendCardId();
                                return getApiService().getHomeCard(liveRecommendCardId)
                                        .onErrorResumeNext(new Function<Throwable,
                                                ObservableSource<BaseResponse<CardDetailData>>>() {
                                            @Override
                                            public ObservableSource<BaseResponse<CardDetailData>>
                                                    apply(Throwable throwable) throws Exception {
                                                CardDetailData cardDetailData = new CardDetailData();
                                                BaseResponse<CardDetailData> resData = new BaseResponse<>();
                                                resData.setCode(0);
                                                resData.setData(cardDetailData);
                                                return Observable.just(resData);
                                            }
                                        });
                            })
                    , callback);
        } else {
            // Ids other than the two placeholders skip the config lookup and have no error
            // fallback, so a failed request reaches the loader as an error.
            DataLoader.loadCommonResData(getApiService().getHomeCard(cardId), callback);
        }

    }

    @Override
    public void channelPlaybill(String channelId, String date, DataCallback<LiveChannelPlaybillData> callback) {
        // channelId and date go to the programme endpoint exactly as received. No date formatting
        // happens here, so callers supply the value in the form the service takes.
        DataLoader.loadCommonResData(getApiService().getProgramme(channelId, date), callback);
    }

    @Override
    public void channels(DataCallback<LiveChannel> callback) {
        // Returns the full channel list as LiveChannel, the same type getHistoryChannelList
        // returns for a chosen set of ids.
        DataLoader.loadCommonResData(getApiService().getLiveChannels(), callback);
    }

    @Override
    public void checkDisable(DataCallback<IpEnableBean> callback) {
        // Asks the server whether access is enabled for the current IP; takes no parameters.
        DataLoader.loadCommonResData(getApiService().getIpEnable(), callback);
    }

    @Override
    public void checkLogin(RequestBody body, DataCallback<LoginData> callback) {
        // The login check posts the request body to the checkCode endpoint.
        DataLoader.loadCommonResData(getApiService().checkCode(body), callback);
    }

    @Override
    public void checkUsed(String code, int type, DataCallback<Object> callback) {
        // code and type are sent as separate parameters to checkCodeUsed.
        DataLoader.loadCommonResData(getApiService().checkCodeUsed(code, type), callback);
    }

    @Override
    public void feedback(RequestBody body, DataCallback<Object> callback) {
        // Live error reports go to reportLiveError. feedbackVod is the VOD counterpart, and the
        // matching error-type lists come from getFeedbackList and getVodFeedbackList.
        DataLoader.loadCommonResData(getApiService().reportLiveError(body), callback);
    }

    @Override
    public void feedbackVod(RequestBody body, DataCallback<Object> callback) {
        DataLoader.loadCommonResData(getApiService().reportVodError(body), callback);
    }

    @Override
    public void filter(RequestBody body, DataCallback<DiscoverData> callback) {
        // filter and filterByCustomLabel both return DiscoverData but post to different endpoints:
        // filterDiscover here, filterDiscoverByLabel there.
        DataLoader.loadCommonResData(getApiService().filterDiscover(body), callback);
    }

    @Override
    public void filterByCustomLabel(RequestBody body, DataCallback<DiscoverData> callback) {
        DataLoader.loadCommonResData(getApiService().filterDiscoverByLabel(body), callback);
    }

    @Override
    public void getAd(DataCallback<AdConfig> callback) {
        DataLoader.loadCommonResData(getApiService().getAdConfig(), callback);
    }

    @Override
    public void getCodeByEmail(String email, DataCallback<Object> callback) {
        // Email and phone verification codes use separate endpoints; getCodeByPhone forwards the
        // phone number the same way.
        DataLoader.loadCommonResData(getApiService().sendEmailCode(email), callback);
    }

    @Override
    public void getCodeByPhone(String phone, DataCallback<Object> callback) {
        DataLoader.loadCommonResData(getApiService().getCodeByPhone(phone), callback);
    }

    @Override
    public void getCollectList(boolean fromCache, DataCallback<List<CollectData>> callback) {

    }

    @Override
    public void getCollectList(int type, int pageNo, DataCallback<CollectDataNew> callback) {
        // Server-paged collection list: type and pageNo go straight into getVodCollect, and the
        // result comes back as CollectDataNew.
        DataLoader.loadCommonResData(getApiService().getVodCollect(type, pageNo), callback);
    }

    @Override
    public void getConfigImg(DataCallback<ImgConfig> callback) {
        DataLoader.loadCommonResData(getApiService().getImgConfig(), callback);
    }

    @Override
    public void getCustomLabelFilter(String liveTypeFilterId, DataCallback<List<String>> callback) {
        // The live-type filter id is forwarded unchanged, and the labels come back as a list of
        // strings.
        DataLoader.loadCommonResData(getApiService().getCustomLabelFilter(liveTypeFilterId),
                callback);
    }

    @Override
    public void getFavoriteRecord(int type, DataCallback<CollectRecordData> callback) {
        DataLoader.loadCommonResData(getApiService().getFavoriteRecords(type), callback);
    }

    @Override
    public void getFeedbackList(DataCallback<List<FeedBackBean>> callback) {
        DataLoader.loadCommonResData(getApiService().getLiveErrorTypes(), callback);
    }

    @Override
    public void getFilterCondition(String filterId, DataCallback<FilterData> callback) {
        DataLoader.loadCommonResData(getApiService().getFilterCondition(filterId), callback);
    }

    @Override
    public void getHistoryChannelList(List<String> ids, DataCallback<LiveChannel> callback) {
        // Sends the whole id list in a single request instead of one request per channel.
        DataLoader.loadCommonResData(getApiService().getLiveChannelsByIds(ids), callback);
    }

    @Override
    public void getHistoryList(boolean sync, DataCallback<List<WatchHistory>> callback) {

    }

    @Override
    public void getHomeTabs(DataCallback<TabData> callback) {
        // The home tabs come from getVodTabs here, while tabList reaches getHomeTabs only after
        // the app config is available.
        DataLoader.loadCommonResData(getApiService().getVodTabs(), callback);
    }

    @Override
    public void getIp(DataCallback<Object> callback) {
        DataLoader.loadCommonResData(getApiService().getIpFrom(), callback);
    }

    @Override
    public void getLivePage(DataCallback<LivePageData> callback) {
        DataLoader.loadCommonResData(getApiService().getLivePage(), callback);
    }

    @Override
    public void getPlayDefine(DataCallback<String> callback) {

    }

    @Override
    public void getPlayRecord(int type, int pageNo, int pageSize, DataCallback<PlayRecordData> callback) {
        // Reads play records through downloadPlayRecord using the three paging values;
        // uploadPlayRecord passes the same three values to its own endpoint.
        DataLoader.loadCommonResData(getApiService().downloadPlayRecord(type, pageNo, pageSize), callback);
    }

    @Override
    public void getPrivateUrl(String url, DataCallback<String> callback) {
        // The given url is passed to the service's url-content call, and the content comes back as
        // a String.
        DataLoader.loadCommonResData(getApiService().getUrlContent(url), callback);
    }

    @Override
    public void getRecommend(long vodId, DataCallback<VideoRecommendData> callback) {
        DataLoader.loadCommonResData(getApiService().getVodRecommend(vodId), callback);
    }

    @Override
    public void getSearchRecommendData(DataCallback<SearchRecommendData> callback) {
        DataLoader.loadCommonResData(getApiService().getSearchRecommend(), callback);
    }

    @Override
    public void getSecurityCode(DataCallback<SecurityCodeData> callback) {
        // The security code is obtained from the scan-code endpoint.
        DataLoader.loadCommonResData(getApiService().getScanCode(), callback);
    }

    @Override
    public void getTabConfig(DataCallback<List<MainInterceptionBean>> callback) {
        // The value "tv" is fixed here, so every caller receives the interceptions for that value.
        DataLoader.loadCommonResData(getApiService().getMainInterceptions("tv"), callback);
    }

    @Override
    public void getUrlConfig(DataCallback<AppConfigUrlData> callback) {
        // Fetches the default URL configuration, separate from the AppConfig that getAppConfigOb
        // caches.
        DataLoader.loadCommonResData(getApiService().getDefaultConfigUrls(), callback);
    }

    @Override
    public void getUserInfo(DataCallback<UserInfo> callback) {
        DataLoader.loadCommonResData(getApiService().getUserDetail(), callback);
    }

    @Override
    public void getVodFeedbackList(DataCallback<List<FeedBackBean>> callback) {
        DataLoader.loadCommonResData(getApiService().getVodErrorTypes(), callback);
    }

    @Override
    public void getVodInfo(long redirectId, DataCallback<VodInfoData> callback) {
        // Uses redirectId with the collection endpoint; getVodPage sends the same kind of id to
        // the page endpoint.
        DataLoader.loadCommonResData(getApiService().getVodCollection(redirectId), callback);
    }

    @Override
    public void getVodPage(long redirectId, DataCallback<VodPageData> callback) {
        DataLoader.loadCommonResData(getApiService().getVodPage(redirectId), callback);
    }

    @Override
    public void getVodRecordByCid(long vodId, DataCallback<WatchHistory> callback) {
        // The vodId is sent to the watch-history lookup by cid and returns a single WatchHistory.
        DataLoader.loadCommonResData(getApiService().getWatchHistoryByCid(vodId), callback);
    }

    @Override
    public void getWatchList(boolean refresh, DataCallback<List<VodVideoData>> callback) {
    }

    @Override
    public void googleLogin(String token, DataCallback<LoginData> callback) {
        // The Google token is forwarded unchanged; the result has the same LoginData type as login
        // and register.
        DataLoader.loadCommonResData(getApiService().googleLogin(token), callback);
    }

    @Override
    public void hotSearchRecommend(DataCallback<SearchRecommend> callback) {
        // Hot search options come from getSearchOptions, separate from getSearchRecommendData and
        // searchRecommend.
        DataLoader.loadCommonResData(getApiService().getSearchOptions(), callback);
    }

    @Override
    public void isInHistoryList(long id, DataCallback<WatchHistory> callback) {

    }

    @Override
    public void liveStream(String channelId, DataCallback<LiveStreamData> callback) {
        // Stream addresses for one live channel, looked up by channelId.
        DataLoader.loadCommonResData(getApiService().getLiveStreams(channelId), callback);
    }

    @Override
    public void login(int type, String account, String pwd, DataCallback<LoginData> callback) {
        // type, account and pwd are forwarded as separate parameters.
        DataLoader.loadCommonResData(getApiService().login(type, account, pwd), callback);
    }

    @Override
    public void logout(DataCallback<Object> callback) {
        DataLoader.loadCommonResData(getApiService().logout(), callback);
    }

    @Override
    public void newChannelData(DataCallback<NewLiveChannelData> callback) {
        // newChannelData and newChannels call different endpoints and return different types: the
        // first returns NewLiveChannelData, the second a list of NewLiveChannel.
        DataLoader.loadCommonResData(getApiService().getNewLiveChannels(), callback);
    }

    @Override
    public void newChannels(DataCallback<List<NewLiveChannel>> callback) {
        DataLoader.loadCommonResData(getApiService().getLiveChannelList(), callback);
    }

    @Override
    public void pageData(String pageId, DataCallback<HomePageData> callback) {
        // The pageId selects which home page is returned; vodRecommend returns the same
        // HomePageData type from a different endpoint.
        DataLoader.loadCommonResData(getApiService().getHomePage(pageId), callback);
    }

    @Override
    public void qiuPian(RequestBody requestBody, DataCallback<Object> callback) {
        // The request body is posted to postVideoCollectionRecord.
        DataLoader.loadCommonResData(getApiService().postVideoCollectionRecord(requestBody),
                callback);
    }

    @Override
    public void queryIsAddCollect(String id, DataCallback<Boolean> callback) {

    }

    @Override
    public void queryIsAddWatchList(VodVideoData vodVideoData, DataCallback<Boolean> callback) {

    }

    @Override
    public void readTxt(String url, DataCallback<String> callback) {

    }

    @Override
    public void register(String account, String pwd, String mail, String code, DataCallback<LoginData> callback) {
        // Registration forwards account, pwd, mail and the verification code together in one
        // request.
        DataLoader.loadCommonResData(getApiService().register(account, pwd, mail, code), callback);
    }

    @Override
    public void removeCollectList(String id, DataCallback<Boolean> callback) {

    }

    @Override
    public void removeFromWatchList(VodVideoData vodVideoData, DataCallback<Boolean> callback) {

    }

    @Override
    public void resetPasswd(String account, String confirmedPwd, int type, String code, DataCallback<Object> callback) {
        // The reset sends the already-confirmed password along with type and code; no check
        // happens here.
        DataLoader.loadCommonResData(getApiService().resetPassword(account, confirmedPwd, type,
                code), callback);
    }

    @Override
    public void search(String keyword, DataCallback<SearchResultData> callback) {
        // A keyword search; searchRecommend calls the default search with no keyword and returns
        // the same SearchResultData type.
        DataLoader.loadCommonResData(getApiService().searchHome(keyword), callback);
    }

    @Override
    public void searchRecommend(DataCallback<SearchResultData> callback) {
        DataLoader.loadCommonResData(getApiService().searchHomeDefault(), callback);
    }

    @Override
    public void signFavoriteRecord(int type, int pageNo, DataCallback<Object> callback) {
        // Uses the same type and pageNo pair as cancelFavoriteRecord.
        DataLoader.loadCommonResData(getApiService().signFavoriteRecord(type, pageNo), callback);
    }

    /**
     * Waits for the app config, cached or fetched, before it requests the home tabs. If loading
     * the config fails, flatMap never calls the mapper, so getHomeTabs is not requested.
     */
    @Override
    public void tabList(DataCallback<HomeTabData> callback) {
        DataLoader.loadCommonResData(getAppConfigOb()
                .flatMap((Function<AppConfig,
                        ObservableSource<? extends BaseResponse<HomeTabData>>>) appConfig -> {
                    List<AppConfig.PageTab> pageTabs = appConfig.getTabs();
                    // LocaleUtils.isEnglish() selects "en"; every other locale maps to "id".
                    String languageTag = LocaleUtils.isEnglish() ? "en" : "id";
                    for (AppConfig.PageTab i : pageTabs) {
                        String tabLan = i.getLan();
                        i.getTabListId();
                        TextUtils.equals(tabLan, languageTag);
                    }
                    return getApiService().getHomeTabs();
                }), callback);
    }

    @Override
    public void update(DataCallback<UpdateInfo> callback) {
        // Asks the server for update information; takes no parameters.
        DataLoader.loadCommonResData(getApiService().update(), callback);
    }

    @Override
    public void uploadLiveRecord(RequestBody body, DataCallback<Object> callback) {
        // Live records go to postLiveRecord, while uploadRecord posts live play records to
        // postLivePlayRecord.
        DataLoader.loadCommonResData(getApiService().postLiveRecord(body), callback);
    }

    @Override
    public void uploadPlayError(RequestBody body, DataCallback<Object> callback) {
        // Stream metrics go through loadSimpleResData, the same loader uploadPlayLog uses for play
        // metrics.
        DataLoader.loadSimpleResData(getApiService().reportStreamMetrics(body), callback);
    }

    @Override
    public void uploadPlayLog(RequestBody body, DataCallback<Object> callback) {
        DataLoader.loadSimpleResData(getApiService().reportPlayMetrics(body), callback);
    }

    @Override
    public void uploadPlayRecord(int type, int pageNo, int pageSize, DataCallback<Object> callback) {
        // Passes the type and paging values to the upload endpoint; the matching download is
        // getPlayRecord.
        DataLoader.loadCommonResData(getApiService().uploadPlayRecord(type, pageNo, pageSize), callback);
    }

    @Override
    public void uploadRecord(RequestBody body, DataCallback<Object> callback) {
        // VOD play records are posted by uploadRecordVod instead.
        DataLoader.loadCommonResData(getApiService().postLivePlayRecord(body), callback);
    }

    @Override
    public void uploadRecordVod(RequestBody body, DataCallback<Object> callback) {
        // Posts to postVodPlayRecord, while uploadVodRecord posts to postVodRecord.
        DataLoader.loadCommonResData(getApiService().postVodPlayRecord(body), callback);
    }

    @Override
    public void uploadSearchClick(String keyword, DataCallback<Object> callback) {
        // The clicked search keyword is sent to uploadSearchPlay.
        DataLoader.loadCommonResData(getApiService().uploadSearchPlay(keyword), callback);
    }

    @Override
    public void uploadVodRecord(RequestBody body, DataCallback<Object> callback) {
        DataLoader.loadCommonResData(getApiService().postVodRecord(body), callback);
    }

    @Override
    public void vAccess(DataCallback<Object> callback) {
        // The access check carries no parameters.
        DataLoader.loadCommonResData(getApiService().checkAccess(), callback);
    }

    @Override
    public void validateCode(String account, String code, int type, DataCallback<Object> callback) {
        // account, code and type are forwarded to validateCode unchanged.
        DataLoader.loadCommonResData(getApiService().validateCode(account, code, type), callback);
    }

    @Override
    public void vodInfo(String vodId, DataCallback<VodVideoData> callback) {
        // Takes vodId as a String, unlike getRecommend and cancelCollect, which take a long id.
        DataLoader.loadCommonResData(getApiService().getVodVideoCollection(vodId), callback);
    }

    @Override
    public void vodRecommend(String id, DataCallback<HomePageData> callback) {
        // The id selects the recommendation page, which is returned as HomePageData.
        DataLoader.loadCommonResData(getApiService().getVodRecommendPage(id), callback);
    }

    @Override
    public void vodStream(String vodId, DataCallback<VodStreamData> callback) {
        // Fetches the stream data for one VOD by its String id.
        DataLoader.loadCommonResData(getApiService().getVodStreams(vodId), callback);
    }
}

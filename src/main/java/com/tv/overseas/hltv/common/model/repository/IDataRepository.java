/*
 * Declares the app's data operations: account and login, home tabs and pages, live channels and
 * playbills, VOD info and streams, collections, watch list and history, search, feedback, uploads
 * and remote config. Every method returns void and delivers its outcome through a DataCallback,
 * whose onSuccess carries the typed result and whose onFail carries an int code and a message.
 * This matches the shape of DataLoader's callback overloads.
 */
package com.tv.overseas.hltv.common.model.repository;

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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 数据仓库
 */
public interface IDataRepository {

    void getUserInfo(DataCallback<UserInfo> callback);

    void tabList(DataCallback<HomeTabData> callback);

    void areaCode(DataCallback<AreaCode> callback);

    /**
     * The int type is passed through as is; this interface does not define its accepted values, so
     * callers must use the codes the implementation expects.
     */
    void login(int type, String account, String password, DataCallback<LoginData> callback);

    /**
     * Operations typed DataCallback<Object> give no typed payload, so callers should treat
     * onSuccess only as a completion signal.
     */
    void logout(DataCallback<Object> callback);

    void activate(String userId, DataCallback<Object> callback);

    @POST("/user/checkCode")
    void checkLogin(RequestBody map, DataCallback<LoginData> callback);

    void pageData(String pageId, DataCallback<HomePageData> callback);

    void channels(DataCallback<LiveChannel> callback);

    void liveStream(String channelId, DataCallback<LiveStreamData> callback);

    /**
     * The date is a plain String, so callers must supply the format the implementation expects.
     */
    void channelPlaybill(String streamId, String date, DataCallback<LiveChannelPlaybillData> callback);

    void getPlayDefine(DataCallback<String> callback);

    void addPlayDefine(String defined, DataCallback<Boolean> callback);

    /**
     * The collect calls here key by a String vid or id, while cancelCollect takes a long videoId
     * and the favorite-record methods take an int id, so callers convert ids per method.
     */
    void queryIsAddCollect(String vid, DataCallback<Boolean> callback);

    void addToCollectList(CollectData data, DataCallback<Boolean> callback);

    void removeCollectList(String id, DataCallback<Boolean> callback);

    /**
     * There are two overloads: the boolean form yields a List<CollectData>, and the int form
     * fetches one page of CollectDataNew by id and page number.
     */
    void getCollectList(boolean showToast, DataCallback<List<CollectData>> callback);

    void getCollectList(int id, int page, DataCallback<CollectDataNew> callback);

    /**
     * Watch-list calls take the whole VodVideoData rather than an id.
     */
    void queryIsAddWatchList(VodVideoData data, DataCallback<Boolean> callback);

    void addToWatchList(VodVideoData data, DataCallback<Boolean> callback);

    void removeFromWatchList(VodVideoData data, DataCallback<Boolean> callback);

    void getWatchList(boolean showToast, DataCallback<List<VodVideoData>> callback);

    void addToHistoryList(WatchHistory data, DataCallback<Boolean> callback);

    /**
     * Looks up an entry by its numeric vid and hands back the matching WatchHistory through
     * onSuccess.
     */
    void isInHistoryList(long vid, DataCallback<WatchHistory> callback);

    void getHistoryList(boolean showToast, DataCallback<List<WatchHistory>> callback);

    void vAccess(DataCallback<Object> callback);

    void update(DataCallback<UpdateInfo> callback);

    /**
     * Takes a list of channel ids but answers with a single LiveChannel object, not a list.
     */
    void getHistoryChannelList(List<String> channelIds, DataCallback<LiveChannel> callback);

    void getIp(DataCallback<Object> callback);

    /**
     * Shares SearchResultData with search, so one result handler can serve both the keyword-free
     * call and the keyword call.
     */
    void searchRecommend(DataCallback<SearchResultData> callback);

    void search(String keyword, DataCallback<SearchResultData> callback);

    void filter(RequestBody map, DataCallback<DiscoverData> callback);

    void filterByCustomLabel(RequestBody map, DataCallback<DiscoverData> callback);

    void getConfigImg(DataCallback<ImgConfig> callback);

    void feedback(RequestBody map, DataCallback<Object> callback);

    void qiuPian(RequestBody map, DataCallback<Object> callback);


    /**
     * vodInfo takes a String vid and yields VodVideoData, whereas getVodInfo and getVodPage
     * further down take a long vid and return their own result types.
     */
    void vodInfo(String vid, DataCallback<VodVideoData> callback);

    void resetPasswd(String user, String password, int type, String code, DataCallback<Object> callback);

    void newChannels(DataCallback<List<NewLiveChannel>> callback);

    void newChannelData(DataCallback<NewLiveChannelData> callback);

    void googleLogin(String token, DataCallback<LoginData> callback);

    void vodStream(String vodId, DataCallback<VodStreamData> callback);

    void readTxt(String path, DataCallback<String> callback);

    void getUrlConfig(DataCallback<AppConfigUrlData> callback);

    void cardDetail(String id, DataCallback<CardDetailData> callback);

    void getPrivateUrl(String url, DataCallback<String> callback);

    void checkDisable(DataCallback<IpEnableBean> callback);

    void getFilterCondition(String type, DataCallback<FilterData> callback);

    void getLivePage(DataCallback<LivePageData> callback);

    void getCodeByEmail(String email, DataCallback<Object> callback);

    void getCodeByPhone(String phone, DataCallback<Object> callback);

    void validateCode(String name, String code, int type, DataCallback<Object> callback);

    void checkUsed(String data, int type, DataCallback<Object> callback);

    /**
     * Yields LoginData, as login and googleLogin do, so a successful registration produces the
     * same result type as a login.
     */
    void register(String name, String account, String passwd, String code, DataCallback<LoginData> callback);

    /**
     * Yields HomePageData, the same type as pageData, so the same result handling applies to
     * recommendations.
     */
    void vodRecommend(String vodId, DataCallback<HomePageData> callback);

    void signFavoriteRecord(int type, int id, DataCallback<Object> callback);

    void cancelFavoriteRecord(int type, int id, DataCallback<Object> callback);

    void getFavoriteRecord(int type, DataCallback<CollectRecordData> callback);

    void hotSearchRecommend(DataCallback<SearchRecommend> callback);

    void getSearchRecommendData(DataCallback<SearchRecommendData> callback);

    void getAd(DataCallback<AdConfig> callback);

    void getHomeTabs(DataCallback<TabData> callback);

    void appConfig(DataCallback<AppConfig> callback);

    void getRecommend(long cid, DataCallback<VideoRecommendData> callback);

    /**
     * The first argument, although named callback, is the RequestBody to upload; the DataCallback
     * is callback1.
     */
    void uploadRecord(RequestBody callback, DataCallback<Object> callback1);

    void uploadPlayError(RequestBody map, DataCallback<Object> callback);

    void uploadRecordVod(RequestBody map, DataCallback<Object> callback);

    void uploadPlayLog(RequestBody map, DataCallback<Object> callback);

    /**
     * getPlayRecord and uploadPlayRecord take the same page, pageSize and type ints, but only
     * getPlayRecord yields a typed result.
     */
    void getPlayRecord(int page, int pageSize, int type, DataCallback<PlayRecordData> callback);

    /**
     * Yields a list of strings for one custom label, while filterByCustomLabel takes its filter as
     * a RequestBody and returns DiscoverData.
     */
    void getCustomLabelFilter(String customLabel, DataCallback<List<String>> callback);

    void uploadPlayRecord(int page, int pageSize, int type, DataCallback<Object> callback);

    void uploadSearchClick(String videoId, DataCallback<Object> callback);

    void uploadVodRecord(RequestBody map, DataCallback<Object> callback);

    void uploadLiveRecord(RequestBody map, DataCallback<Object> callback);

    void cancelCollect(long videoId, DataCallback<Object> callback);

    void addCollect(RequestBody map, DataCallback<Object> callback);

    void getTabConfig(DataCallback<List<MainInterceptionBean>> callback);

    void feedbackVod(RequestBody map, DataCallback<Object> callback);

    void getFeedbackList(DataCallback<List<FeedBackBean>> callback);

    void getVodFeedbackList(DataCallback<List<FeedBackBean>> callback);


    @GET("/user/scanCode")
    void getSecurityCode(DataCallback<SecurityCodeData> callback);

    void getVodPage(long vid, DataCallback<VodPageData> callback);
    void getVodInfo(long vid, DataCallback<VodInfoData> callback);

    void getVodRecordByCid(@Query("cid") long cid, DataCallback<WatchHistory> callback);
}

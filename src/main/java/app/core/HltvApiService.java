/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with one path and verb per method.
 * Retrofit builds each request from the annotations and arguments when the returned RxJava
 * Observable is subscribed. Most responses are parsed into a BaseResponse wrapper around the named
 * data type, while AppConfig and the Object-returning methods take the body without that wrapper.
 * The base URL, converters and any handling of custom headers come from the Retrofit instance that
 * creates the implementation, not from this interface.
 */
package app.core;

import com.tv.overseas.hltv.common.bean.HomePageData;
import com.tv.overseas.hltv.common.bean.IpEnableBean;
import com.tv.overseas.hltv.common.bean.MainInterceptionBean;
import com.tv.overseas.hltv.common.bean.VideoRecommendData;
import com.tv.overseas.hltv.common.bean.VodInfoData;
import com.tv.overseas.hltv.common.bean.VodPageData;
import com.tv.overseas.hltv.common.model.bean.AdConfig;
import com.tv.overseas.hltv.common.model.bean.AppConfig;
import com.tv.overseas.hltv.common.model.bean.AppConfigUrlData;
import com.tv.overseas.hltv.common.model.bean.CardDetailData;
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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Paths that begin with a slash resolve against the host root of the base URL and drop any path
 * the base URL carries, so moving the API under a prefix means changing these paths too.
 */
public interface HltvApiService {


    /**
     * Takes no arguments, so every subscription issues the same bare GET.
     */
    @GET("/v3/api/home/getSearchOptions")
    Observable<BaseResponse<SearchRecommend>> getSearchOptions();


    //直播 ---------------------------------------


    ///zhibo/record post
    @POST("/user/zhibo/record")
    Observable<BaseResponse<Object>> postLiveRecord(@Body RequestBody body);

    //直播分组
    @GET("/v3/api/zhibo/channels")
    Observable<BaseResponse<LiveChannel>> getLiveChannelsByIds(@Query("ids") List<String> ids);

    /**
     * Shares its path with getLiveChannelsByIds, getLiveChannelList and getNewLiveChannels. Apart
     * from the optional ids, the four differ only in the type the body is parsed into, so the
     * method chosen fixes the JSON shape expected.
     */
    @GET("/v3/api/zhibo/channels")
    Observable<BaseResponse<LiveChannel>> getLiveChannels();

    //获取图片文件地址列表
    @GET("/v3/api/config/img")
    Observable<BaseResponse<ImgConfig>> getImgConfig();

    //获取直播台的节目表
    @GET("/v3/api/programme/get")
    Observable<BaseResponse<LiveChannelPlaybillData>> getProgramme(@Query("channelId") String channelId, @Query("date") String date);

    /**
     * Expects the data field as an array of NewLiveChannel, whereas getLiveChannels on the same
     * path expects a single LiveChannel object.
     */
    @GET("/v3/api/zhibo/channels")
    Observable<BaseResponse<List<NewLiveChannel>>> getLiveChannelList();

    /**
     * channelId replaces the {channelId} segment after Retrofit percent-encodes it. A null value
     * makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @GET("/v3/api/zhibo/streams/{channelId}")
    Observable<BaseResponse<LiveStreamData>> getLiveStreams(@Path("channelId") String channelId);

    /**
     * The body goes out as given, so the caller sets its media type when building the RequestBody.
     */
    @POST("/metadata/v1/collection/video/record")
    Observable<BaseResponse<Object>> postVideoCollectionRecord(@Body RequestBody body);

    ///zhibo/play/record post
    @POST("/v3/api/zhibo/play/record")
    Observable<BaseResponse<Object>> postLivePlayRecord(@Body RequestBody body);

    //点播 ----------------------------------------------------------

    //点播获取相关详情
    @GET("/v4/api/dianbo/collection/{cid}")
    Observable<BaseResponse<VodInfoData>> getVodCollection(@Path("cid") long cid);


    //点播获取收藏列表
    @GET("/user/dianbo/collect")
    Observable<BaseResponse<CollectDataNew>> getVodCollect(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    //获取 点播页面配置
    @GET("/v3/api/dianbo/pages/{id}")
    Observable<BaseResponse<VodPageData>> getVodPage(@Path("id") long id);

    //获取 点播的流信息
    @GET("/v3/api/dianbo/streams/{vid}")
    Observable<BaseResponse<VodStreamData>> getVodStreams(@Path("vid") String vid);

    //获取 点播的推荐视频
    @GET("/v3/api/dianbo/recommend/{cid}")
    Observable<BaseResponse<VideoRecommendData>> getVodRecommend(@Path("cid") long cid);

    /**
     * The static header is added to this request only and passes unchanged to the client's
     * interceptors. Unlike getVodRecommend, the id travels as a query parameter rather than a path
     * segment.
     */
    @GET("/v3/api/dianbo/recommend")
    @Headers({"tg_net_domain_header_key:vod"})
    Observable<BaseResponse<HomePageData>> getVodRecommendPage(@Query("id") String id);

    /// v3/api/uploadSearchPlay/:cid
    @GET("/v3/api/uploadSearchPlay/{cid}")
    Observable<BaseResponse<Object>> uploadSearchPlay(@Path("cid") String cid);

    /**
     * postVodRecord and postVodPlayRecord both take an opaque body and differ only in path.
     * Nothing in their signatures ties a body to the right endpoint, so the caller must choose.
     */
    @POST("/user/dianbo/record")
    Observable<BaseResponse<Object>> postVodRecord(@Body RequestBody body);

    @POST("/v3/api/dianbo/play/record")
    Observable<BaseResponse<Object>> postVodPlayRecord(@Body RequestBody body);

    //获取某个点播视频的最新播放时间记录

    @GET("/user/dianbo/recordByCid")
    Observable<BaseResponse<WatchHistory>> getWatchHistoryByCid(@Query("cid") long vid);


    //加入收藏
    @POST("/user/dianbo/collect")
    Observable<Object> postVodCollect(@Body RequestBody body);

    //移出收藏
    @DELETE("/user/dianbo/collect")
    Observable<Object> deleteVodCollect(@Query("id") long vid);

    //根据 {cardid}获取卡片详情
    @GET("/v3/api/home/card/{cardid}")
    Observable<BaseResponse<CardDetailData>> getHomeCard(@Path("cardid") String cardid);

    /**
     * pageId fills the path segment as text, and a null id fails when Retrofit builds the request.
     */
    @GET("/v3/api/home/pages/{pageId}")
    Observable<BaseResponse<HomePageData>> getHomePage(@Path("pageId") String pageId);

    ///v3/api/module/<page>
    @GET("/v3/api/module/{label}")
    Observable<BaseResponse<List<MainInterceptionBean>>> getMainInterceptions(@Path("label") String label);


    //已激活验证。
    @POST("/user/checkCode")
    Observable<BaseResponse<LoginData>> checkCode(@Body RequestBody body);

    //获取二维码
    @GET("/user/scanCode")
    Observable<BaseResponse<SecurityCodeData>> getScanCode();



    /**
     * chName is the only parameter. Retrofit drops a null query value, so passing null requests
     * the path with no query string at all.
     */
    @GET("/v3/api/discover/getFilterCondition")
    Observable<BaseResponse<FilterData>> getFilterCondition(@Query("chName") String chName);

    //过滤内容接口
    @POST("/v3/api/discover/filterByCustomLabel")
    Observable<BaseResponse<DiscoverData>> filterDiscoverByLabel(@Body RequestBody body);


    /**
     * Takes the same chName query as getFilterCondition but returns a plain list of strings.
     */
    @GET("/v3/api/discover/getCustomLabelFilter")
    Observable<BaseResponse<List<String>>> getCustomLabelFilter(@Query("chName") String chName);



    //获取app全局配置
    @GET("/app/config/appconfig.json")
    @Headers({"tg_net_domain_header_key:cdn"})
    Observable<AppConfig> getAppConfig();

    @GET("/api/sys/default")
    Observable<BaseResponse<AppConfigUrlData>> getDefaultConfigUrls();

    /**
     * Returns the same DiscoverData type as filterDiscoverByLabel but posts to a different path.
     * Callers build both bodies and nothing here checks them.
     */
    @POST("/filter/v1/filter")
    Observable<BaseResponse<DiscoverData>> filterDiscover(@Body RequestBody body);


    /**
     * No arguments; the result is parsed as HomeTabData inside the wrapper.
     */
    @GET("/v3/api/home/tabs")
    Observable<BaseResponse<HomeTabData>> getHomeTabs();

    /**
     * Live and vod errors use separate paths. This live report pairs with getLiveErrorTypes, and
     * the vod pair follows below.
     */
    @POST("/v3/api/zhibo/errlog/report")
    Observable<BaseResponse<Object>> reportLiveError(@Body RequestBody body);

    @GET("/v3/api/zhibo/channels")
    Observable<BaseResponse<NewLiveChannelData>> getNewLiveChannels();

    /**
     * Returns the list of FeedBackBean entries for live playback from its own errlog path,
     * separate from getVodErrorTypes.
     */
    @GET("/v3/api/zhibo/errlog/type")
    Observable<BaseResponse<List<FeedBackBean>>> getLiveErrorTypes();

    /**
     * Posts an opaque body to the vod errlog path, separate from the live report path.
     */
    @POST("/v3/api/dianbo/errlog/report")
    Observable<BaseResponse<Object>> reportVodError(@Body RequestBody body);

    /**
     * Returns the vod FeedBackBean list, parsed the same way as getLiveErrorTypes.
     */
    @GET("/v3/api/dianbo/errlog/type")
    Observable<BaseResponse<List<FeedBackBean>>> getVodErrorTypes();

    @GET("/v3/api/zhibo/page")
    Observable<BaseResponse<LivePageData>> getLivePage();


    //点播合集详情
    @GET("/v4/api/dianbo/collection/{cid}")
    @Headers({"tg_net_domain_header_key:vod"})
    Observable<BaseResponse<VodVideoData>> getVodVideoCollection(@Path("cid") String cid);

    /**
     * Takes no arguments and returns SearchRecommendData, a different type from getSearchOptions.
     */
    @GET("/v3/api/search/recommend")
    Observable<BaseResponse<SearchRecommendData>> getSearchRecommend();

    //收藏列表
    @POST("v3/api/user/getFavoriteRecord")
    Observable<BaseResponse<CollectRecordData>> getFavoriteRecords(@Query("label") int label);

    //首页推荐和搜索
    @GET("/v3/api/home/search")
    Observable<BaseResponse<SearchResultData>> searchHome(@Query("word") String word);

    /**
     * Same path as searchHome but with no word parameter. Passing null to searchHome yields the
     * same URL, because Retrofit omits null query values.
     */
    @GET("/v3/api/home/search")
    Observable<BaseResponse<SearchResultData>>  searchHomeDefault();

    ///v3/api/user/cancelFavoriteRecord
    @POST("/v3/api/user/cancelFavoriteRecord")
    Observable<BaseResponse<Object>> cancelFavoriteRecord(@Query("label") int label ,@Query("id") int id);

    ///v3/api/user/signFavoriteRecord
    @POST("/v3/api/user/signFavoriteRecord")
    Observable<BaseResponse<Object>> signFavoriteRecord(@Query("label") int label ,@Query("id") int id);


    //播放记录
    @POST("/v3/api/user/downloadPlayRecord")
    Observable<BaseResponse<PlayRecordData>> downloadPlayRecord(@Query("label") int label ,@Query("pageSize") int pageSize,@Query("pageNo") int pageNo);

    //检查是否已被使用
    @GET("/v3/api/user/CheckUsed")
    Observable<BaseResponse<Object>> checkCodeUsed(@Query("medium") String medium,@Query("from") int from);

    /**
     * The code is sent in the query string of a GET, so it appears in the request URL.
     */
    @GET("/v3/api/code/activate")
    Observable<BaseResponse<Object>> activateCode(@Query("code") String code);

    /**
     * A POST with only a query parameter: Retrofit sends an empty request body, and the token
     * travels in the URL.
     */
    @POST("/v3/api/user/google/login")
    Observable<BaseResponse<LoginData>> googleLogin(@Query("idTokenString") String idTokenString);

    //点播 分组
    @GET("/v3/api/dianbo/tabs")
    Observable<BaseResponse<TabData>> getVodTabs();


    //APP版本升级
    @GET("/v3/api/sys/upgrade")
    Observable<BaseResponse<UpdateInfo>> update();


    ///v3/api/access
    @GET("/v3/api/access")
    Observable<BaseResponse<Object>> checkAccess();



    @FormUrlEncoded
    @POST("/v3/api/user/resetPasswd")
    Observable<BaseResponse<Object>> resetPassword(@Query("medium") String medium ,@Field("password") String password,@Query("from") int from,@Field("code") String code);


    //获取用户详情
    @GET("/user/detail")
    Observable<BaseResponse<UserInfo>> getUserDetail();

    /**
     * A GET with no arguments; it returns the wrapper with an untyped data field.
     */
    @GET("/user/logout")
    Observable<BaseResponse<Object>>  logout();



    ///uploadPlayRecord
    @POST("/v3/api/user/uploadPlayRecord")
    Observable<BaseResponse<Object>> uploadPlayRecord(@Query("label") int label ,@Query("id") int id,@Query("playProgress") int playProgress);

    /**
     * Returns IpEnableBean from a v4 path, while the getIpFrom endpoint below sits under v3.
     */
    @GET("/v4/api/sys/diable")
    Observable<BaseResponse<IpEnableBean>>  getIpEnable();

    @GET("/v3/api/sys/getIpFrom")
    Observable<BaseResponse<Object>>  getIpFrom();

    ///v3/api/ad/get
    @GET("/v3/api/ad/get")
    Observable<BaseResponse<AdConfig>>  getAdConfig();

    /**
     * Any of password, email, code or phone given as null is omitted from the request.
     */
    @FormUrlEncoded
    @POST("/v3/api/user/register")
    Observable<BaseResponse<LoginData>> register(@Field("password") String password, @Query("email") String email, @Field("code") String code,@Query("phone") String phone);

    /**
     * from and medium go in the query string and password is the only form field, so the password
     * travels in the body rather than the URL. A null password drops the field.
     */
    @FormUrlEncoded
    @POST("/v3/api/user/login")
    Observable<BaseResponse<LoginData>> login(@Query("from") int from, @Query("medium") String medium,@Field("password") String password);

    /**
     * The email fills a path segment and is percent-encoded, so a slash in it cannot split the
     * path. A null value throws when the request is built.
     */
    @GET("/v3/api/user/sendEmailCode/{email}")
    Observable<BaseResponse<Object>> sendEmailCode(@Path("email") String email);

    /**
     * Same path encoding and null rule as sendEmailCode, applied to the phone value.
     */
    @GET("/v3/api/user/getCodeByPhone/{phone}")
    Observable<BaseResponse<Object>> getCodeByPhone(@Path("phone") String phone);

    /**
     * All three values go in the query string, and a null medium or code is dropped rather than
     * sent empty.
     */
    @GET("/v3/api/user/validateCode")
    Observable<BaseResponse<Object>> validateCode(@Query("medium") String medium, @Query("code") String code,@Query("from") int from);


    @GET
    Observable<BaseResponse<String>> getUrlContent(@Url String url);

    /**
     * Returns Observable<Object> without the BaseResponse wrapper, so callers receive the parsed
     * body as is.
     */
    @POST("/metrics/v1/stream")
    Observable<Object> reportStreamMetrics(@Body RequestBody body);

    /**
     * Has the same raw-Object shape as reportStreamMetrics and differs only in path.
     */
    @POST("/metrics/v1/play")
    Observable<Object> reportPlayMetrics(@Body RequestBody body);


}

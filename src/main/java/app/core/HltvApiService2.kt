/*
 * Retrofit interface with suspend HTTP calls for login, registration, payment, favourites, play
 * records, recommendations and upgrade checks. Most calls return ApiCodeResponse wrapping a typed
 * payload, but getUpgrade returns the raw ResponseBody. Bodies are passed as ready-built
 * RequestBody, so each caller picks the encoding. All paths begin with "/", so Retrofit resolves
 * them against the host of the base URL and drops any path in that URL.
 */
package app.core

import com.tv.overseas.hltv.common.bean.GoodsBean
import com.tv.overseas.hltv.common.bean.HasRegisterData
import com.tv.overseas.hltv.common.bean.OrderInfo
import com.tv.overseas.hltv.common.bean.PayResult
import com.tv.overseas.hltv.common.bean.VideoRecommendData
import com.tv.overseas.hltv.common.bean.VodInfoData
import com.tv.overseas.hltv.common.model.bean.CollectDataNew
import com.tv.overseas.hltv.common.model.bean.LoginData
import com.tv.overseas.hltv.common.model.bean.SecurityCodeData
import com.tv.overseas.hltv.common.model.pagedata.WatchHistory
import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HltvApiService2 {

    /**
     * The body is sent as given, and the reply is parsed as LoginData.
     */
    @POST("/user/login")
    suspend fun login(@Body body: RequestBody): com.tv.overseas.hltv.network.kt.ApiCodeResponse<LoginData>

    /**
     * Each header map entry is added to the request as a header, alongside the body.
     */
    @POST("/user/register")
    suspend fun register(@HeaderMap header: Map<String, String>, @Body body: RequestBody): com.tv.overseas.hltv.network.kt.ApiCodeResponse<LoginData>

    /**
     * The email becomes a path segment, and Retrofit URL-encodes path values by default.
     */
    @GET("/user/exist/{email}")
    suspend fun checkEmailExists(@Path("email") email: String): com.tv.overseas.hltv.network.kt.ApiCodeResponse<HasRegisterData>

    /**
     * cid fills the path segment, and the reply holds the recommended videos for it.
     */
    @GET("/v3/api/dianbo/recommend/{cid}")
    suspend fun getRecommendVideos(@Path("cid") cid: String): com.tv.overseas.hltv.network.kt.ApiCodeResponse<VideoRecommendData>

    /**
     * The caller owns the returned ResponseBody and must read or close it to free the connection.
     */
    @GET("/v3/api/sys/upgrade")
    suspend fun getUpgrade(): okhttp3.ResponseBody

    //获取支付商品
    @GET("/api/v1/pay/product")
    suspend fun getGoods(): com.tv.overseas.hltv.network.kt.ApiCodeResponse<GoodsBean>

    //创建订单
    @POST("/api/v1/pay/qrcode")
    suspend fun createQrcodeOrder(@Body body: RequestBody): com.tv.overseas.hltv.network.kt.ApiCodeResponse<OrderInfo>

    //创建订单
    @POST("/api/v1/pay/cools/create ")
    suspend fun createCoolsOrder(@Body body: RequestBody): com.tv.overseas.hltv.network.kt.ApiCodeResponse<OrderInfo>

    //提交支付结果
    @POST("/api/v1/pay/result")
    suspend fun submitPayResult(@Body body: RequestBody): com.tv.overseas.hltv.network.kt.ApiCodeResponse<PayResult>

    /**
     * The payload is typed Any, so callers can rely only on the response wrapper.
     */
    @GET("/user/sendEmailCode/{email}")
    suspend fun sendEmailCode(@Path("email") email: String): com.tv.overseas.hltv.network.kt.ApiCodeResponse<Any>

    /**
     * Verifying a code returns LoginData, the same type as login.
     */
    @POST("/user/checkCode")
    suspend fun checkCode(@Body body: RequestBody): com.tv.overseas.hltv.network.kt.ApiCodeResponse<LoginData>

    /**
     * The new password goes in the body, and the reply is also parsed as LoginData.
     */
    @POST("/user/changePassword")
    suspend fun changePassword(@Body body: RequestBody): com.tv.overseas.hltv.network.kt.ApiCodeResponse<LoginData>

    /**
     * The values become query parameters. For example, page 1 and size 20 request
     * /user/dianbo/collect?pageNo=1&pageSize=20. addCollect and deleteCollect use the same path,
     * and the HTTP method tells them apart.
     */
    @GET("/user/dianbo/collect")
    suspend fun listCollects(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): com.tv.overseas.hltv.network.kt.ApiCodeResponse<CollectDataNew>

    /**
     * 添加收藏
     */
    @POST("/user/dianbo/collect")
    suspend fun addCollect(
        @Body body: RequestBody
    ): com.tv.overseas.hltv.network.kt.ApiCodeResponse<Any>

    /**
     * 删除收藏
     */
    @DELETE("/user/dianbo/collect")
    suspend fun deleteCollect(@Query("id") id: String): com.tv.overseas.hltv.network.kt.ApiCodeResponse<Any>

    /**
     * 提交播放记录
     */
    @POST("/user/dianbo/record")
    suspend fun saveWatchRecord(
        @Body body: RequestBody
    ): com.tv.overseas.hltv.network.kt.ApiCodeResponse<Any>

    /**
     * 按 cid 查询播放记录
     */
    @GET("/user/dianbo/recordByCid")
    suspend fun getWatchHistoryByCid(@Query("cid") cid: String): com.tv.overseas.hltv.network.kt.ApiCodeResponse<WatchHistory>

    /**
     * 影片合集详情
     */
    @GET("/v4/api/dianbo/collection/{cid}")
    suspend fun getCollectionInfo(@Path("cid") cid: String): com.tv.overseas.hltv.network.kt.ApiCodeResponse<VodInfoData>

    /**
     * 获取扫码数据
     */
    @GET("/user/scanCode")
    suspend fun getScanCode(): com.tv.overseas.hltv.network.kt.ApiCodeResponse<SecurityCodeData>

    /**
     * 提交视频播放记录
     */
    @POST("/metadata/v1/collection/video/record")
    suspend fun saveVideoRecord(
        @Body body: RequestBody
    ): com.tv.overseas.hltv.network.kt.ApiCodeResponse<Any>

    /**
     * This path differs from saveWatchRecord and saveVideoRecord, so each record kind goes to its
     * own endpoint.
     */
    @POST("/v3/api/dianbo/play/record")
    suspend fun savePlayRecord(
        @Body body: RequestBody
    ): com.tv.overseas.hltv.network.kt.ApiCodeResponse<Any>

    //回传请求
    @POST("/metrics/v1/play")
    suspend fun reportPlay(@Body body: RequestBody): com.tv.overseas.hltv.network.kt.ApiCodeResponse<Any>

    /**
     * This POST declares no parameters or body.
     */
    @POST("/api/v1/pay/cools/clean")
    suspend fun cleanCools(): com.tv.overseas.hltv.network.kt.ApiCodeResponse<Any>
}

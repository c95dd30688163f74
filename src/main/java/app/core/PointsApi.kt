/*
 * A Retrofit interface for the user points service, covering balance, paged history, the exchange
 * catalogue, exchange itself, daily tasks, point reports and the registration popup. Each call is
 * a suspend function that returns an ApiCodeResponse wrapper. The two POST endpoints take a
 * prebuilt RequestBody, so callers choose its content and encoding.
 */
package app.core

import com.tv.overseas.hltv.common.bean.JfDetailBean
import com.tv.overseas.hltv.common.bean.JfExchangeDetail
import com.tv.overseas.hltv.common.bean.JfNumBean
import com.tv.overseas.hltv.common.bean.JfTaskDetail
import com.tv.overseas.hltv.common.bean.RegisterJfDetail
import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The exchange and report calls return ApiCodeResponse<Any>, so their payload is not mapped to a
 * specific type.
 */
interface PointsApi {
    //我的 用户积分
    @GET("/user/mine_points")
    suspend fun getMinePoints(): ApiCodeResponse<JfNumBean>

    //用户积分明细
    @GET("/user/points/detail_list")
    suspend fun getDetailList(@Query("pageSize") pageSize: Int, @Query("pageNo") pageNo: Int): ApiCodeResponse<List<JfDetailBean>>

    //积分兑换列表
    @GET("/user/points_exchange/list")
    suspend fun getExchangeList(): ApiCodeResponse<List<JfExchangeDetail>>

    //积分兑换
    @POST("/user/points/exchange")
    suspend fun exchangePoints(@Body body: RequestBody): ApiCodeResponse<Any>

    //每日积分
    @GET("/user/points/day")
    suspend fun getDailyTasks(): ApiCodeResponse<List<JfTaskDetail>>

    //积分上报
    @POST("/user/points/report")
    suspend fun reportPoints(@Body body: RequestBody): ApiCodeResponse<Any>

    //注册弹窗
    @GET("/user/point/pop")
    suspend fun getPopDetail(): ApiCodeResponse<RegisterJfDetail>
}

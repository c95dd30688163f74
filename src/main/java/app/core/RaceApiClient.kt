package app.core

import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import com.tv.overseas.hltv.sport.bean.SportBannerDate
import com.tv.overseas.hltv.sport.bean.SportClassifyBean
import com.tv.overseas.hltv.sport.bean.SportHomeHotBean
import com.tv.overseas.hltv.sport.bean.SportRaceContentDateBean
import com.tv.overseas.hltv.sport.bean.SportRaceFilterClassifyBean
import com.tv.overseas.hltv.sport.bean.SportRaceFilterDateBean
import com.tv.overseas.hltv.sport.bean.SportVideoDetailBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The sport endpoints. A race's status is SportRaceStatus (0 not started, 1 live, 2 ended), its
 * startTime is in ms, the detail's timeStamp is the server's time in s.
 */
interface RaceApiService {
    @GET("/v3/api/sport/classify")
    suspend fun getClassify(): ApiCodeResponse<SportClassifyBean>

    @GET("/v3/api/sport/banner")
    suspend fun getBanner(): ApiCodeResponse<SportBannerDate>

    @GET("/v3/api/sport/hot")
    suspend fun getHotRace(): ApiCodeResponse<SportHomeHotBean>

    /** The signed-in user's followed races, in matchItemList. */
    @GET("/v3/api/sport/follow")
    suspend fun getRaceFollowUp(): ApiCodeResponse<SportHomeHotBean>

    /** The competitions of a sport; every competition when projectId is empty. */
    @GET("/v3/api/sport/competitions")
    suspend fun getRaceClassifyList(@Query("projectId") projectId: String): ApiCodeResponse<SportRaceFilterClassifyBean>

    /** The months (yyyyMM) that have races, of the competition, else of the sport. */
    @GET("/v3/api/sport/dates")
    suspend fun getRaceDateList(
        @Query("projectId") projectId: String,
        @Query("competitionId") competitionId: String,
        @Query("type") type: String
    ): ApiCodeResponse<SportRaceFilterDateBean>

    /** The races of a month (yyyyMM), by day. */
    @GET("/v3/api/sport/matches")
    suspend fun getRaceContentList(
        @Query("projectId") projectId: String,
        @Query("competitionId") competitionId: String,
        @Query("date") date: String
    ): ApiCodeResponse<SportRaceContentDateBean>

    @GET("/v3/api/sport/detail/{id}")
    suspend fun getVideoDetail(@Path("id") id: String): ApiCodeResponse<SportVideoDetailBean>

    @POST("/v3/api/sport/focus/{id}")
    suspend fun addFocus(@Path("id") id: String): ApiCodeResponse<Any>

    @DELETE("/v3/api/sport/focus/{id}")
    suspend fun cancelFocus(@Path("id") id: String): ApiCodeResponse<Any>

    @POST("/v3/api/sport/playState")
    suspend fun reportPlayState(@Query("id") id: String, @Query("state") state: Int): ApiCodeResponse<Any>
}

/**
 * The sport API on RetrofitManager's client, as the other API services.
 */
object RaceApiClient {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val service: RaceApiService by lazy { RetrofitManager.getInstance().createService(RaceApiService::class.java) }

    fun service(): RaceApiService = service

    /**
     * Reports in the background that a race did not play: 1 no address or it could not be
     * parsed, 2 the player failed. A report that fails is dropped.
     */
    @JvmStatic
    fun reportPlayState(id: String, state: Int) {
        scope.launch {
            try {
                service.reportPlayState(id, state)
            } catch (e: Exception) {
                DebugLog.e("reportPlayState failed: $e")
            }
        }
    }
}

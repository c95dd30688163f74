package app.core

import com.tv.overseas.hltv.common.model.bean.CollectDataNew
import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import com.tv.overseas.hltv.personal.bean.SelfBuildIsImportBean
import com.tv.overseas.hltv.personal.bean.SelfBuiltChannelBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The personal pages' calls: the favourite titles and the self-built channel groups, each group
 * known by its 6-digit code.
 */
interface PersonalApi {

    @GET("/user/dianbo/collect")
    suspend fun fetchCollectVodData(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): ApiCodeResponse<CollectDataNew>

    @GET("/user/selfbuild/{id}/imported")
    suspend fun isImported(@Path("id") id: String): ApiCodeResponse<SelfBuildIsImportBean>

    /**
     * Imports the group, or resets it to the phone's version when it was imported before.
     */
    @POST("/user/selfbuild/{id}")
    suspend fun importSelfBuild(@Path("id") id: String): ApiCodeResponse<Any>

    @GET("/user/selfbuild")
    suspend fun loadSelfChannel(): ApiCodeResponse<SelfBuiltChannelBean>

    @DELETE("/user/selfbuild/{id}")
    suspend fun deleteAllSelfBuildLive(@Path("id") id: String): ApiCodeResponse<Any>

    /**
     * Body {id, alive}: shows or hides every channel of the group.
     */
    @POST("/user/selfbuild/alive")
    suspend fun hideShowAllSelfBuildLive(@Body body: RequestBody): ApiCodeResponse<Any>

    /**
     * Body {id, sort}: shows or hides the group's channel at position sort.
     */
    @POST("/user/selfbuild/toggle")
    suspend fun hideShowSelfBuildOneLive(@Body body: RequestBody): ApiCodeResponse<Any>
}

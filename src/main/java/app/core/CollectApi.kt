/*
 * Declares suspending Retrofit calls that add or remove a live-stream collect entry on the server.
 */
package app.core

import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface CollectApi {

    @POST("/user/zhibo/collect")
    suspend fun addCollect(
        @Body requestBody: RequestBody
    ): ApiCodeResponse<Any>

    /**
     * Removes by an id sent as a query parameter, on the same path the POST uses.
     */
    @DELETE("/user/zhibo/collect")
    suspend fun deleteCollect(@Query("id") id: Int): ApiCodeResponse<Any>
}

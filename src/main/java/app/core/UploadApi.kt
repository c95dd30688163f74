/*
 * Retrofit service that posts one multipart file part and returns a coded response with a String
 * payload.
 */
package app.core

import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 日志上报
 */
interface UploadApi {
    /**
     * Suspending, so it must be called from a coroutine; the leading slash resolves the path from
     * the host root, ignoring any path in baseUrl.
     */
    @Multipart
    @POST("/v3/api/uploadFile")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): ApiCodeResponse<String>
}

/*
 * Catches expired logins in HTTP responses. Each successful response has its body read into a
 * string and parsed as an ApiCodeResponse. If the code is 10018, the stored token, user id and
 * login time are cleared, the listener is told, and a new response carrying code 10018 and a fixed
 * message goes back instead. Any other successful response is rebuilt with the text that was read,
 * because reading closes the original body source. IO errors while reading close the response and
 * are rethrown; other errors let the response pass through unchanged.
 */
package app.core

import com.google.gson.Gson
import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 拦截Login失效
 * - http请求成功
 * - 返回的json中code为10018
 *
 */
class ApiLoginInterceptor : Interceptor {
    private val contentTypeText = "application/json; charset=UTF-8"

    private val mediaType = MediaType.get(contentTypeText)

    private val gson = Gson()

    /**
     * Called from inside intercept after the account fields are cleared; when null, nobody is
     * notified.
     */
    var listener: LoginExpiredListener? = null

    private fun buildExpiredResponse(responseSource: Response): Response {
        val errorResult = ApiCodeResponse<Any?>(
            code = 10018,
            msg = "登录失效",
            data = null,
        )
        return rebuildResponse(responseSource, gson.toJson(errorResult))
    }

    /**
     * Closes the source response so its resources are released. The new body is trimmed and always
     * labelled as UTF-8 JSON, whatever the original content type was.
     */
    private fun rebuildResponse(responseSource: Response, content: String): Response {
        val body = createBody(content)
        val response = responseSource.newBuilder().body(body).build()
        responseSource.close()
        return response
    }

    private fun createBody(content: String): ResponseBody {
        return ResponseBody.create(mediaType, content.trim())
    }

    /**
     * Buffers the whole body and decodes it with the Content-Type charset, or UTF-8 when none is
     * given. A missing body throws NullPointerException, which intercept handles as a non-IO
     * error.
     */
    private fun readBodyString(response: Response): String {
        val body = response.body()!!
        val source = body.source()
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer()
        var charset: Charset? = Charset.forName("UTF-8")
        val contentType = body.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset)
        }
        val string = buffer.clone().readString(charset)
        source.close()
        buffer.close()
        return string
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()
        var response = chain.proceed(request)
        try {
            val responseCopy = response.newBuilder().build()
            if (responseCopy.isSuccessful) {
                val content = readBodyString(responseCopy)
                try {
                    // An empty body makes Gson return null, so reading result.code throws. The
                    // inner catch then returns the rebuilt response holding the original text.
                    val result = gson.fromJson(content, ApiCodeResponse::class.java)
                    if (result.code == 10018) {
                        // 清空用户数据
                        accountInfo().token = ""
                        accountInfo().userId = ""
                        accountInfo().loginTime = 0
                        listener?.onLoginExpired()
                        return buildExpiredResponse(response).also { response = it }
                    }
                    return rebuildResponse(responseCopy, content)
                } catch (e: Exception) {
                    // 解析出错，直接返回原内容
                    return rebuildResponse(responseCopy, content)
                }
            }
        } catch (e: Exception) {
            // Closing before rethrowing keeps a failed read from holding the response open, and
            // the call fails with the IOException.
            if (e is IOException) {
                response.close()
                throw e
            }
            // 拦截出错，直接返回原内容
        }
        // Reached for non-2xx responses and for non-IO failures while reading.
        return response.newBuilder().build()
    }
}

/*
 * Fetches one segment with OkHttp and reports through a LoaderCallback. On success it calls
 * onHeader and then onResponse; otherwise it calls onFailure with the HTTP status, or -1 when no
 * response came. With sync set, the callbacks fire before load returns, which lets HlsScheduler
 * read the payload right after the call.
 */
package com.alravo.core.segment

import com.alravo.core.p2p.LoaderCallback
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Loads a segment over HTTP with the given headers, on the caller's thread when sync is set,
 * else on OkHttp's. The returned call can be cancelled.
 */
object HttpLoader {
    @JvmStatic
    fun load(
        segment: SegmentBase,
        headers: Map<String, String>?,
        callback: LoaderCallback,
        client: OkHttpClient,
        sync: Boolean
    ): Call {
        val builder = Request.Builder().url(segment.urlString)
        headers?.forEach { (name, value) -> builder.header(name, value) }
        val call = client.newCall(builder.build())
        val responseCallback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A call cancelled through the returned Call is not reported as a failure.
                if (!call.isCanceled()) {
                    callback.onFailure(segment.segId, -1, e is SocketTimeoutException)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including the early returns.
                response.use {
                    val body = it.body()
                    if (!it.isSuccessful || body == null) {
                        callback.onFailure(segment.segId, it.code(), false)
                        return
                    }
                    val contentType = body.contentType()?.toString() ?: ""
                    callback.onHeader(contentType, body.contentLength())
                    val payload = try {
                        body.bytes()
                    } catch (e: IOException) {
                        // A body read that breaks off is reported like a network error, with -1
                        // and a timeout flag, after onHeader has already fired.
                        onFailure(call, e)
                        return
                    }
                    callback.onResponse(payload, contentType)
                }
            }
        }
        if (sync) {
            try {
                // execute blocks this thread, and its IOException goes to the same failure path as
                // an async one.
                responseCallback.onResponse(call, call.execute())
            } catch (e: IOException) {
                responseCallback.onFailure(call, e)
            }
        } else {
            call.enqueue(responseCallback)
        }
        return call
    }
}

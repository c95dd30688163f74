package com.alravo.core.p2p

/**
 * Result of an HTTP segment load. message is the HTTP status, or -1 when no response came.
 */
interface LoaderCallback {
    fun onFailure(segId: String, message: Int, isTimeout: Boolean)
    fun onHeader(contentType: String, contentLength: Long)
    fun onResponse(httpPayload: ByteArray, contentType: String)
}

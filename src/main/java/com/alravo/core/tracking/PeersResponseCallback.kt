/*
 * Handles the peers HTTP response. On a 200 the body is parsed as a JSON object and handed to
 * PeerTracker.handlePeers. Both the failure path and the response path zero the tracker's request
 * counters.
 */
package com.alravo.core.tracking

import com.google.gson.JsonObject
import com.alravo.core.logger.LogSettings
import com.alravo.core.utils.JsonUtils
import com.alravo.core.utils.stackTraceToString
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.core.P2pLogger

class PeersResponseCallback(private val tracker: PeerTracker) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Cancelled calls return quietly, leaving the counters unchanged and logging nothing.
        if (call.isCanceled()) {
            return
        }
        P2pLogger.e("doPeersReq fail", e.message)
        tracker.state.requestStats.apply {
            requestCount = 0
            successCount = 0
            failureCount = 0
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // Once the tracker is destroyed, the response is closed and dropped without touching
        // tracker state.
        if (tracker.isDestroyed) {
            response.close()
            return
        }
        tracker.state.requestStats.apply {
            requestCount = 0
            successCount = 0
            failureCount = 0
        }
        if (response.code() == 200) {
            try {
                // Reading the body as a string consumes it. If the body parses to null JSON,
                // handlePeers is skipped, and any exception here is only logged.
                val str = response.body()!!.string()
                val jsonResult =
                    JsonUtils.gson.fromJson(str, JsonObject::class.java) ?: return
                if (LogSettings.isEnabled()) {
                    P2pLogger.json(jsonResult)
                }
                tracker.handlePeers(jsonResult)
            } catch (e: Exception) {
                P2pLogger.e(e.stackTraceToString())
            }
        } else {
            response.close()
        }
    }
}

/*
 * Routes signaling-server events to a PeerTracker. Incoming JSON messages become signal or reject
 * calls on the tracker. Connection open and close update the tracker and notify its statistics
 * listener on the main handler.
 */
package com.alravo.core.tracking

import com.google.gson.JsonObject
import com.alravo.core.signaling.SignalListener
import com.alravo.core.utils.getBoolean
import com.alravo.core.utils.getString

class PeerSignalListener(private val tracker: PeerTracker) : SignalListener {

    override fun onMessage(msg: JsonObject, raw: String?) {
        tracker.apply {
            val action = msg.getString("action")
            // The sender id comes from from_peer_id, falling back to from; a message with neither
            // is ignored, as are actions other than signal and reject.
            val fromPeerId = msg.getString("from_peer_id") ?: msg.getString("from") ?: return
            if (action == "signal") {
                val peerDescription = msg.getAsJsonObject("data")
                handleSignal(
                    fromPeerId,
                    peerDescription,
                    null,
                    raw
                )
            } else if (action == "reject") {
                handleReject(
                    peerId = fromPeerId,
                    reason = msg.getString("reason"),
                    requeue = msg.getBoolean("fatal")
                )
            }
        }
    }

    override fun onOpen() {
        // The tracker is marked connected before the notification is posted and before reconnect
        // runs.
        tracker.serverConnected = true
        PeerTracker.mainHandler.post { notifyServerConnected(tracker) }
        tracker.reconnect()
    }

    override fun onClose() {
        PeerTracker.mainHandler.post { notifyServerDisconnected(tracker) }
    }

    companion object {
        private fun notifyServerDisconnected(tracker: PeerTracker) {
            tracker.statisticsListener?.onServerConnected(false)
        }

        private fun notifyServerConnected(tracker: PeerTracker) {
            tracker.statisticsListener?.onServerConnected(true)
        }
    }
}

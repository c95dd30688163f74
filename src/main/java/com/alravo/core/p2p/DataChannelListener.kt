package com.alravo.core.p2p

import com.alravo.core.tracking.Peer
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The connection events and control messages of a data channel, for whoever opened it.
 * isFirstConnect tells a channel that never opened from one that dropped.
 */
interface DataChannelListener {
    fun onDataChannelOpen(peer: DataChannel)
    fun onDataChannelClose(peer: DataChannel, fatal: Boolean)
    fun onDataChannelFail(peer: DataChannel, isFirstConnect: Boolean)
    fun onDataChannelTimeout(peer: DataChannel)
    fun onDataChannelSignal(peer: DataChannel, signals: JsonArray)
    fun onDataChannelPeerSignal(
        peer: DataChannel,
        action: String,
        toPeerId: String,
        fromPeerId: String,
        data: JsonObject?,
        reason: String?,
        fatal: Boolean
    )
    fun onDataChannelGetPeers(peer: DataChannel)
    fun onDataChannelMetaData(peer: DataChannel, metadata: JsonObject)
    fun onDataChannelPeers(peer: DataChannel, peers: List<Peer>)
}

package com.alravo.core.p2p

import java.util.concurrent.ConcurrentHashMap

/**
 * The peers of a scheduler by remote peer id.
 */
class PeerManager {
    @JvmField
    val peerMap = ConcurrentHashMap<String, DataChannel>()

    fun peerList(): List<DataChannel> = ArrayList(peerMap.values)
}

package com.alravo.core.tracking

import android.os.Handler
import android.os.Looper
import app.core.AppContextHolder
import app.core.Logger2
import com.alravo.core.p2p.P2pStatisticsListener
import com.alravo.core.utils.JsonUtils
import com.alravo.core.utils.MessageUtils
import com.alravo.core.utils.getCacheDirectory
import com.google.gson.JsonObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The engine's side of the tracker and the signal server, one per process: the peers the tracker
 * answered, the signals relayed for each peer until a channel takes them, and the request counters
 * that go with the next peers request.
 */
class PeerTracker private constructor() {
    @Volatile
    var serverConnected = false

    @Volatile
    var isDestroyed = false

    @Volatile
    var statisticsListener: P2pStatisticsListener? = null

    val state = State()

    internal val peers = CopyOnWriteArrayList<Peer>()

    internal val signals = ConcurrentHashMap<String, MutableList<JsonObject>>()

    class State {
        @JvmField
        val requestStats = PeerRequestStats()
    }

    fun cacheDir(): File = AppContextHolder.getAppContext().getCacheDirectory("p2p")

    /**
     * Takes the peers of a peers response; peers already known keep their place.
     */
    fun handlePeers(json: JsonObject) {
        val known = peers.mapNotNull { it.id }.toSet()
        JsonUtils.parseList(MessageUtils.getArray(json, "peers"), Peer::class.java)
            .filter { it.id != null && it.id !in known }
            .forEach { peers.add(it) }
        Logger2.i("tracker has ${peers.size} peers")
    }

    /**
     * Keeps a signal from peerId; intermediator is the peer that relayed it, if any.
     */
    fun handleSignal(peerId: String, data: JsonObject?, intermediator: String?, raw: String?) {
        if (isDestroyed || data == null) {
            return
        }
        if (intermediator != null) {
            peers.firstOrNull { it.id == peerId }?.intermediator = intermediator
        }
        signals.getOrPut(peerId) { CopyOnWriteArrayList() }.add(data)
    }

    /**
     * A peer refused the connection: its signals are dropped and the peer leaves the list, going
     * back to its end when requeue is set.
     */
    fun handleReject(peerId: String, reason: String?, requeue: Boolean) {
        Logger2.w("peer $peerId rejected: $reason")
        signals.remove(peerId)
        val peer = peers.firstOrNull { it.id == peerId } ?: return
        peers.remove(peer)
        if (requeue) {
            peers.add(peer)
        }
    }

    /**
     * After the signal server (re)connects, signals relayed before are stale.
     */
    fun reconnect() {
        if (isDestroyed) {
            return
        }
        signals.clear()
    }

    companion object {
        @JvmStatic
        val instance: PeerTracker by lazy { PeerTracker() }

        /**
         * This device's demotion level, reported to peers in STATS.
         */
        @Volatile
        @JvmStatic
        var currentLevel = 0

        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }
}

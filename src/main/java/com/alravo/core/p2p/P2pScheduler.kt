/*
 * Abstract base for a peer-to-peer segment scheduler. It owns the peer map (through PeerManager),
 * the traffic counters, the synthesizer stores and a SegmentManager cache, and leaves the
 * stream-specific steps to subclasses. The constructor starts two self-reposting timers on a
 * main-looper handler that every instance shares, and both timers hand their real work to
 * FixedThreadPool. Data channel events arrive through DataChannelMsgListener, and traffic figures
 * go to the statistics listener through posts to the main thread. destroy() must be called to stop
 * the timers.
 */
package com.alravo.core.p2p

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import app.core.Logger2
import com.alravo.core.logger.LogSettings
import com.alravo.core.segment.SegmentBase
import com.alravo.core.segment.SegmentManager
import com.alravo.core.segment.SegmentState
import com.alravo.core.tracking.PeerRequestStats
import com.alravo.core.tracking.PeerTracker
import com.alravo.core.tracking.StreamingType
import com.alravo.core.utils.FixedThreadPool
import com.alravo.core.utils.stackTraceToString
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

abstract class P2pScheduler(
    config: P2pConfig,
    statisticsListener: P2pStatisticsListener?,
    isLive: Boolean
) : DataChannelMsgListener {
    /**
     * Read once at construction to derive deadlineMs, so assigning a new config later does not
     * change deadlineMs.
     */
    @JvmField
    var replacedConfig: P2pConfig = config
    @JvmField
    var statisticsListener: P2pStatisticsListener? = statisticsListener
    @JvmField
    var startTime: Long = System.currentTimeMillis()
    @JvmField
    var isLive: Boolean = isLive
    @JvmField
    var streamingEnabled = true
    /**
     * Atomic so increments from different threads are not lost. Each recordX call adds whole KB,
     * because bytes / 1024 is truncated.
     */
    @JvmField
    var p2pDownloadedKb: AtomicInteger = AtomicInteger(0)
    @JvmField
    var p2pUploadedKb: AtomicInteger = AtomicInteger(0)
    @JvmField
    var httpDownloadedKb: AtomicInteger = AtomicInteger(0)
    @JvmField
    var totalKb: AtomicInteger = AtomicInteger(0)
    @JvmField
    val stats: PeerRequestStats = PeerRequestStats()
    @JvmField
    val synthesizers = KeyedStore<Synthesizer>()
    @JvmField
    val pendingSynthesizers = KeyedStore<Synthesizer>()
    /**
     * checkConnections prunes only while the count is above minPeers + 1, which is 6 with the
     * default. onDataChannelDisconnect closes a channel only at minPeers or more.
     */
    @JvmField
    var minPeers = 5
    @JvmField
    var peers: PeerManager = PeerManager()
    @JvmField
    val peerMutex = Any()
    /**
     * For example, an httpLoadTime of 3000 gives 4500 ms.
     */
    @JvmField
    var deadlineMs: Long = replacedConfig.httpLoadTime + 1500
    @JvmField
    val speedEstimator = DownloadCoordinator()
    @Volatile
    @JvmField
    var lastActiveTime: Long = 0
    /**
     * adjustTask reads and resets this on each run, so it counts requests since the previous run.
     */
    @JvmField
    var recentRequestCount: Int = 0
    @JvmField
    var targetPeerLimit = 0
    @JvmField
    var qualityLevel = 0
    @JvmField
    @Volatile
    var mCurr: SegmentBase? = null
    @JvmField
    @Volatile
    var isRunning: Boolean = false
    @JvmField
    var bufferCount: Int = 0
    @JvmField
    @Volatile
    var mStatB: Boolean = false
    @JvmField
    @Volatile
    var decideSwitch = false
    @Volatile
    lateinit var hlsTrack: SegmentManager
    /**
     * Kept as fields so destroy() can remove exactly these callbacks from the shared handler.
     */
    private lateinit var checkTask: Runnable
    private lateinit var adjustTask: Runnable

    init {
        // Posting happens on the main looper, but the work itself runs on the shared pool. Each
        // run reposts itself every 40 s until destroy() removes it.
        checkTask = object : Runnable {
            override fun run() {
                FixedThreadPool.getInstance()
                    .execute { this@P2pScheduler.checkConnections() }
                mainHandler.postDelayed(this, 4 * 10 * 1000L)
            }
        }
        // The first check runs 40 s after construction.
        mainHandler.postDelayed(checkTask, 40 * 1000L)
        adjustTask = object : Runnable {
            override fun run() {
                // the interval grows with the number of recent requests
                val next: Long = if (this@P2pScheduler.recentRequestCount == 0) {
                    3000L
                } else {
                    (1000 * (this@P2pScheduler.recentRequestCount * .33 + .67)).toLong()
                }
                this@P2pScheduler.recentRequestCount = 0
                FixedThreadPool.getInstance()
                    .execute { this@P2pScheduler.runPeriodicTask() }
                mainHandler.postDelayed(this, next)
            }
        }
        // Live streams never schedule adjustTask, so runPeriodicTask is only driven for non-live
        // streams.
        if (!this.isLive) {
            mainHandler.postDelayed(adjustTask, 20 * 1000L)
        }
        var maxDiskCacheSize = replacedConfig.diskCacheLimit
        // Live streams get a disk cache limit of 0. The memory count limit applies in both cases.
        if (this.isLive) {
            maxDiskCacheSize = 0
        }
        val maxCachedCount = replacedConfig.memoryCacheCountLimit
        if (LogSettings.isDebugEnabled()) {
            Logger2.d("scheduler cacheDir: " + PeerTracker.instance.cacheDir())
        }
        hlsTrack = SegmentManager(
            maxCachedCount,
            maxDiskCacheSize,
            PeerTracker.instance.cacheDir()
        )
        // Called from the base constructor, so a subclass's initScheduler runs before that
        // subclass's own property initializers. hlsTrack is already set by then.
        initScheduler()
    }

    abstract fun initScheduler()

    abstract fun runPeriodicTask()

    abstract fun removePeerId(id: String)

    abstract fun onPeerAdded(channel: DataChannel)

    /**
     * Closes idle peers while there are more than enough of them,
     * and sends stats to the connected ones.
     */
    private fun checkConnections() {
        Logger2.i("start check conns")
        val currentTime = System.currentTimeMillis()
        val curDemoted = PeerTracker.currentLevel
        var totalConns = this.peerCount
        val peers = this.peers.peerList()
        for (tmp in peers) {
            // Pruning applies only while the local count is above minPeers + 1. With minPeers 5
            // and 8 peers, at most 2 idle peers are closed before the count reaches 6.
            if (totalConns > this.minPeers + 1) {
                val dataExchangeTs =
                    (currentTime - tmp.lastRequestTime) / 1000
                val gotStatsTs =
                    (currentTime - tmp.lastStatsTime) / 1000
                // A peer counts as idle if its last request was more than 150 s ago or its last
                // stats arrived 83 s ago or more.
                if (dataExchangeTs > 50 * 3 || gotStatsTs >= 83) {
                    Logger2.w(
                        "close dead peer " + tmp.remotePeerId + " currentTs " + currentTime + " dataExchangeTs " + tmp.lastRequestTime + " gotStatsTs " + tmp.lastStatsTime
                    )
                    tmp.isConnected = false
                    tmp.close(false)
                    // Only the local count drops here, not peerMap. This lets the loop stop
                    // pruning once enough peers remain.
                    totalConns--
                    continue
                }
            }
            // total_conns reflects closures made so far in this pass, so peers earlier in the list
            // may get a higher number than later ones.
            if (tmp.isConnected) {
                val map: MutableMap<String, Any> = LinkedHashMap()
                map["event"] = "STATS"
                map["total_conns"] = totalConns
                map["level"] = curDemoted
                tmp.sendJson(map)
            }
        }
    }

    val peerCount: Int
        get() = peers.peerMap.size

    /**
     * Runs the player query on the main thread and waits at most 100 ms, returning -1 on timeout
     * or error. If called on the main thread itself, the posted task cannot run until this
     * returns, so the result is -1.
     */
    fun fetchBufferedDuration(): Long {
        val future =
            FutureTask<Long> { replacedConfig.playerInteractor.onBufferedDuration() }
        mainHandler.post(future)
        try {
            val ms = future[100, TimeUnit.MILLISECONDS]
            return ms
        } catch (e: Exception) {
            Logger2.e(e.stackTraceToString())
        }
        return -1L
    }

    /**
     * Returns true at the first peer whose isReady is set. With debug logging on, it logs the
     * progress of each non-ready peer checked before that, where packets received = totalPackets -
     * pendingData.
     */
    fun hasDownloadingPeer(): Boolean {
        var exist = false
        if (peers.peerMap.isEmpty()) {
            return false
        }
        for ((_, value) in peers.peerMap) {
            if (value.isReady) {
                exist = true
                break
            }
            if (LogSettings.isDebugEnabled()) {
                Logger2.d(
                    value.remotePeerId + " peer connect " + value.isConnected + " downloading " + value.isDownloading + " sn " + value.pieceMsg.sn + " packets " + (value.pieceMsg.totalPackets - value.pendingData) + " total " + value.pieceMsg.totalPackets
                )
            }
        }
        return exist
    }

    /**
     * Keys and listener are captured at call time. The post therefore delivers that id list even
     * if destroy() nulls statisticsListener before it runs.
     */
    fun notifyPeersChanged() {
        val peerIds: java.util.ArrayList<String>
        peerIds = java.util.ArrayList(peers.peerMap.keys)
        val listener = statisticsListener
        mainHandler.post { listener?.onPeers(peerIds) }
    }

    abstract fun prepareSegment(segment: SegmentBase?): SegmentBase?

    override fun onDataChannelDisconnect(peer: DataChannel) {
        removePeerId(peer.remotePeerId)
        if (this.peerCount >= minPeers) {
            Logger2.w("close disconnected peer " + peer.remotePeerId)
            peer.close(false)
        }
    }

    /**
     * The subclass drops the peer id, but the channel is neither closed nor removed from peerMap.
     */
    override fun onDataChannelPieceAbort(
        peer: DataChannel,
        sn: Long,
        segId: String,
        level: Int,
        reason: String?
    ) {
        Logger2.w("peer " + peer.remotePeerId + " download aborted, reason " + reason)
        removePeerId(peer.remotePeerId)
    }

    override fun onDataChannelPieceAck(
        peer: DataChannel,
        segId: String,
        sn: Long,
        level: Int,
        size: Int,
        speed: Int
    ) {
        // Only acks with a positive size count toward upload statistics.
        if (size > 0) {
            recordUpload(size, speed)
            Logger2.i("Uploaded seg " + segId + " size " + size + " to " + peer.remotePeerId)
        }
    }

    fun setPeerLimit(limit: Int) {
        targetPeerLimit = limit
    }

    fun setQualityLevel(level: Int) {
        qualityLevel = level
    }

    /**
     * Peers are detached and their timeout tasks cancelled, but their channels are not closed
     * here. The map is cleared before notifyPeersChanged, so the listener receives an empty list.
     */
    open fun destroy() {
        Logger2.i("destroy BtScheduler")
        for (peer in peers.peerMap.values) {
            peer.isConnected = false
            PieceHelper.handler.removeCallbacks(peer.timeoutTask)
            peer.listener = null
            peer.msgListener = null
        }
        peers.peerMap.clear()
        notifyPeersChanged()
        hlsTrack.clear()
        // This drops this instance's periodic tasks only. The handler lives in the
        // companion object, so every scheduler instance shares it.
        mainHandler.removeCallbacks(checkTask)
        mainHandler.removeCallbacks(adjustTask)
        statisticsListener = null
    }

    /**
     * The subclass hook runs before the map entry is removed.
     */
    open fun removePeer(peer: DataChannel) {
        removePeerId(peer.remotePeerId)
        peers.peerMap.remove(peer.remotePeerId)
        notifyPeersChanged()
    }

    /**
     * Puts the peer under its remote id, replacing any entry with the same id, and makes this
     * scheduler its message listener.
     */
    open fun addPeer(peer: DataChannel, metadata: JsonObject) {
        peers.peerMap[peer.remotePeerId] = peer
        peer.msgListener = this
        notifyPeersChanged()
        Logger2.i("add peer " + peer.remotePeerId + ", now has " + this.peerCount + " peers")
    }

    /**
     * Amounts under 1024 bytes count as 0 KB, and 3000 bytes gives 2 KB. The listener is read when
     * the post runs, so nothing is delivered after destroy().
     */
    fun recordUpload(bytes: Int, dataSpeedKbps: Int) {
        if (bytes <= 0) {
            return
        }
        val kb = bytes / 1024
        stats.p2pUploaded += kb
        p2pUploadedKb.addAndGet(kb)
        mainHandler.post {
            statisticsListener?.onP2pUploaded(
                kb,
                dataSpeedKbps
            )
        }
    }

    fun recordP2pDownload(bytes: Int, dataSpeedKbps: Int) {
        if (bytes <= 0) {
            return
        }
        val kb = bytes / 1024
        p2pDownloadedKb.addAndGet(kb)
        stats.p2pDownloaded += kb
        mainHandler.post {
            statisticsListener?.onP2pDownloaded(
                kb,
                dataSpeedKbps
            )
        }
    }

    fun recordHttpDownload(bytes: Int) {
        if (bytes <= 0) {
            return
        }
        val kb = bytes / 1024
        stats.httpDownloaded += kb
        httpDownloadedKb.addAndGet(kb)
        mainHandler.post { statisticsListener?.onHttpDownloaded(kb) }
    }

    /**
     * Attaches a peer that reports a segment state to a running synthesizer as an extra forward or
     * reverse source, but only while there is time and speed to gain.
     */
    fun notifySynthesizer(
        peer: DataChannel,
        synId: String,
        currentId: String?,
        sn: Long,
        level: Int,
        state: SegmentState
    ) {
        val temp = synthesizers.get(synId)
        if (temp == null) {
            return
        }
        val segId = temp.segId
        // A mismatch is checked only when both ids are known. A null on either side lets the call
        // continue.
        if (currentId != null && segId != null) {
            if (currentId != segId) {
                Logger2.w("notifySynthesizer segId $currentId not match $segId")
                return
            }
        }
        if (temp.hasBothChannels) {
            return
        }
        // The request is ignored if less than 500 ms remain, no deadline is set, the synthesizer
        // was resumed, or the bytes already on its channels exceed twice the speed required for
        // the remaining time. With 800 ms left and slow channels, it proceeds.
        val leftTs = temp.deadline - System.currentTimeMillis()
        if (temp.resumed || temp.deadline == 0L || leftTs <= 0 || temp.sumChannelBytes() > 2 * temp.calcRequiredSpeed(
                leftTs
            ) || leftTs < 500
        ) {
            Logger2.i("almost deadline or speed ok, ignored")
            return
        }
        // With no channel yet, the reverse side is preferred when a forward piece exists, and the
        // forward side needs reverseOffset below totalPackets. Otherwise the missing side is
        // filled if the peer holds that part. The last sendRequest argument is true for reverse.
        if (temp.hasNoChannel) {
            if (temp.hasForwardPiece && (state == SegmentState.PARTIAL_REVERSE || state == SegmentState.COMPLETE)) {
                temp.attachReverseChannel(peer)
                peer.sendRequest(currentId, sn, level, true, true)
            } else if (temp.reverseOffset < temp.pieceMsg.totalPackets && (state == SegmentState.PARTIAL_FORWARD || state == SegmentState.COMPLETE)) {
                temp.attachForwardChannel(peer)
                peer.sendRequest(currentId, sn, level, true, false)
            }
        } else if (!temp.hasForwardChannel && (state == SegmentState.PARTIAL_FORWARD || state == SegmentState.COMPLETE)) {
            temp.attachForwardChannel(peer)
            peer.sendRequest(currentId, sn, level, true, false)
        } else if (!temp.hasReverseChannel && (state == SegmentState.PARTIAL_REVERSE || state == SegmentState.COMPLETE)) {
            temp.attachReverseChannel(peer)
            peer.sendRequest(currentId, sn, level, true, true)
        }
    }

    /**
     * Returns `false` when no peer is ready; otherwise decides from the two flags,
     * at random when both are `false`.
     */
    fun decideSwitch(
        netHasDownloadingPeer: Boolean,
        decideSwitch: Boolean
    ): Boolean {
        // Both flags are cleared on every call, including the early false return.
        this.decideSwitch = false
        mStatB = false
        if (!hasDownloadingPeer()) {
            return false
        }
        if (!netHasDownloadingPeer && !decideSwitch) {
            // When both flags are false, the result is true with about 80% probability.
            return Math.random() > .2
        }
        if (netHasDownloadingPeer && decideSwitch) {
            return true
        }
        // When only decideSwitch is true, the result is false.
        return netHasDownloadingPeer
    }

    abstract val streamingType: StreamingType

    /**
     * One handler on the main looper is shared by every scheduler instance.
     */
    companion object {
        @JvmField
        var mainHandler = Handler(Looper.getMainLooper())
    }
}

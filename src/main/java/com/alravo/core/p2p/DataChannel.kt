/*
 * Runs one peer-to-peer link as a JSON event protocol with binary attachments. A metadata exchange
 * sets the link's identity and a first download weight. Downloads go one at a time: startDownload
 * sets isDownloading, and requests made meanwhile wait in requestQueue until a PIECE_ACK,
 * PIECE_NOT_FOUND or PIECE_ABORT frees the slot. A received piece is a PIECE header (pieceMsg,
 * pendingData) followed by that many binary messages, so the header must come first. Uploads send
 * the header through sendJson and push the attachments through sendQueue, which sendNextData
 * drains one write at a time; sendState and cancelSegId can stop that chain.
 */
package com.alravo.core.p2p

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.core.Logger2
import com.alravo.core.abs.PlaylistEntry
import com.alravo.core.geoip.GeoInfo
import com.alravo.core.logger.LogSettings
import com.alravo.core.tracking.Peer
import com.alravo.core.utils.JsonUtils
import com.alravo.core.utils.MessageUtils
import com.alravo.core.utils.MessageUtils.getArray
import com.alravo.core.utils.MessageUtils.getBoolean
import com.alravo.core.utils.MessageUtils.getInt
import com.alravo.core.utils.MessageUtils.getLong
import com.alravo.core.utils.MessageUtils.getString
import com.alravo.core.utils.stackTraceToString
import java.nio.ByteBuffer
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Acts as the PeerChannelListener for its PeerChannel, so open, close, failure, signal and message
 * events come back here. Comparable orders channels by their measured download weight.
 */
open class DataChannel(peerId: String, remotePeerId: String, val isInitiator: Boolean, val config: P2pConfig, listener: DataChannelListener?, val sequentialMode: Boolean, channel: String, platformHint: String?,pool: ChannelPool?) :
    PeerChannelListener, Comparable<DataChannel> {

    /**
     * Taken from the pool when one is given and it yields a channel, otherwise created in init.
     * Every send checks its isConnected first.
     */
    private val peerChannel: PeerChannel
    /**
     * Sends a CLOSE event carrying the fatal flag and returns false if the link is not connected.
     * A non-fatal close sets closedLocally, so a later failure is not reported as a failed first
     * connection. The PeerChannel itself is only disposed by release.
     */
    fun close(fatal: Boolean): Boolean {
        if (!fatal) {
            closedLocally = true
        }
        val map = mutableMapOf<String, Any>()
        map["event"] = "CLOSE"
        map["fatal"] = fatal
        return sendJson(map)
    }

    /**
     * Clears the listeners after disposing, so callbacks that arrive late reach no one. It also
     * cancels the pending timeout so onDataChannelTimeout cannot fire for a released channel.
     */
    fun release() {
        peerChannel.dispose()
        connected = false
        PieceHelper.handler.removeCallbacks(timeoutTask)
        listener = null
        msgListener = null
    }

    /**
     * In ascending order, channels with weight 0 (not yet measured) come first and the rest follow
     * by falling weight. For example, this 50 and other 80 gives 80 - 50 = 30, so this sorts after
     * other. This 0 and other 80 gives -1, so this sorts first.
     */
    override fun compareTo(other: DataChannel): Int {
        return if (other.weight == 0) {
            if (weight == 0) 0 else 1
        } else if (weight == 0) {
            -1
        } else {
            other.weight - weight
        }
    }

    /**
     * The getter is synchronized because isDownloading is written inside synchronized(this)
     * blocks. Ready means open, with no download in flight and not choked by the remote.
     */
    @get:Synchronized
    val isReady: Boolean
        get() = connected && !isDownloading && !isChoked

    /**
     * The initiator's id always comes first, so both ends build the same key: when A connects to
     * B, each side computes "A-B".
     */
    val channelKey: String = if (isInitiator) {
        String.format("%s-%s", peerId, remotePeerId)
    } else {
        String.format("%s-%s", remotePeerId, peerId)
    }
    /**
     * Keyed by playlist url and filled only by PLAYLIST events when config.isSharePlaylist is set.
     * A later entry for the same url replaces the earlier one.
     */
    val playlists: HashMap<String, PlaylistEntry> = HashMap()

    /**
     * Stays "unknown" until METADATA names WEB, ANDROID or IOS. Any other value leaves it
     * unchanged.
     */
    var platform = "unknown"
    var platformHint: String? = platformHint
    var region: RegionInfo? = null
    var superPeer = false
    var superToken: String? = null
    var mobile = false
    var mobileNet = false
    var webPeer = false

    val peerList = CopyOnWriteArraySet<String>()

    /**
     * Download rate estimate in bytes per millisecond, where 0 means not yet measured. It is first
     * set from the METADATA round trip and then blended after each finished piece.
     */
    private var weight = 0
    /**
     * Upload rate computed in updateSpeed and passed along with each PIECE_ACK callback.
     */
    private var speed = 0
    /**
     * Starts at 1. The METADATA peers count is added to it, and a positive STATS total_conns
     * replaces it.
     */
    var peerCount = 1

    val createTime: Long = System.currentTimeMillis()
    /**
     * Both times start at creation. lastRequestTime moves forward on REQUEST and PIECE events, and
     * lastStatsTime on STATS events.
     */
    var lastRequestTime: Long
    var lastStatsTime: Long

    /**
     * Start time of the running measurement, either a sent request or the initiator's METADATA,
     * and 0 when none is running.
     */
    private var requestTime = 0L
    /**
     * Set when sendData has queued a whole piece. The next updateSpeed consumes it and resets it
     * to 0.
     */
    private var ackTime = 0L

    @Volatile
    private var connected = false
    var isConnected: Boolean
        get() = connected
        set(value) {
            connected = value
        }
    val remotePeerId: String

    @Volatile
    var isDownloading = false
        private set

    /**
     * Posted 15 s after construction and removed on open or release. If it still runs, the
     * listener is told the connection timed out.
     */
    internal val timeoutTask = Runnable { notifyTimeout(this@DataChannel) }
    private var closedLocally = false

    @Volatile
    var msgListener: DataChannelMsgListener? = null

    @Volatile
    var isChoked = false
        private set

    /**
     * Bytes received for the current piece. It is reset by the PIECE header and after the ack, and
     * read by currentSpeed.
     */
    @Volatile
    internal var receiveSize = 0

    /**
     * Holds ByteBuffers and JSON strings (from sendPieceAbort with emit) in write order.
     */
    private var sendQueue: Queue<Any> = ConcurrentLinkedQueue()
    /**
     * REQUEST maps that wait here while a download is in flight, taken out in arrival order by
     * sendQueuedRequest.
     */
    private val requestQueue = ConcurrentLinkedQueue<Map<String, Any>>()

    val channel: String = channel

    @Volatile
    var listener: DataChannelListener? = null
    internal var lastPieceTime = 0L

    /**
     * True while a write chain is running, so sendRaw does not start a second chain next to it.
     */
    @Volatile
    private var isSending = false
    private var sentBytes = 0

    /**
     * Segment, sn and level of the current upload. Its done flag stops sendNextData and makes
     * incoming PIECE_ACKs be ignored.
     */
    @Volatile
    private var sendState: UploadInterrupter = UploadInterrupter(null, -1L, 0, false)

    /**
     * Header of the piece being received. It starts with 0 attachments, so binary data that
     * arrives before any PIECE header is dropped.
     */
    @Volatile
    internal var pieceMsg = PieceMessage(-1L, "", 0, 0, 0, false)

    var msgDataCallback: ((ByteBuffer, Int, PieceMessage) -> Unit)? = null

    @Volatile
    var dataCallback: DataCallback? = null

    internal var missCount = 0

    @Volatile
    var isUploading = false
        private set

    /**
     * Segment id from the remote's last PIECE_CANCEL. It is checked by sendPiece and before every
     * write in sendNextData.
     */
    @Volatile
    private var cancelSegId: String? = null

    /**
     * Attachments still expected for the current piece. It is set by the PIECE header and lowered
     * by one for each binary message.
     */
    @Volatile
    var pendingData = 0
        private set

    /**
     * Bytes per attachment, used by sendData to count attachments.
     */
    val pieceSize = 64000

    /**
     * Outgoing signals are recorded while unlocked and while fewer than 10 are held. A batch is
     * added whole, so the list can go past 10. The list is cleared when the link opens.
     */
    @Volatile
    var signalLocked = false
    val signalBuffer: MutableList<JsonObject> = mutableListOf()

    init {
        lastRequestTime = createTime
        lastStatsTime = createTime
        this.remotePeerId = remotePeerId
        this.listener = listener
        // Starts the connection deadline before any PeerChannel exists, so a link that never opens
        // still times out.
        PieceHelper.handler.postDelayed(timeoutTask, 15000)
        var channel: PeerChannel? = null
        // acquire may return null, in which case a fresh PeerChannel is built below. A pooled
        // channel gets this object attached as its listener so its events reach this DataChannel.
        pool?.also { 
            channel = pool.acquire()
            channel?.also {
                Logger2.info("get peer from pool, signal size ${it.pendingSignals.size}")
                it.attachListener(this)
            }
        }
        peerChannel = channel ?: PeerChannel(channelKey, isInitiator, this, config.iceServers)
    }

    /**
     * Takes one attachment of the piece announced by the last PIECE header, hands it to the
     * callbacks and, on the last one, acks the piece and moves on to the next queued request.
     */
    override fun didReceiveBinaryMessage(data: ByteBuffer) {
        if (!isDownloading) {
            Logger2.error("peer $remotePeerId is not downloading, data ignored")
            return
        }
        if (pieceMsg.attachments == 0) {
            Logger2.error("peer pieceMsg is not init, data ignored")
            return
        }
        // The attachment number is 1-based from the start of the data in both directions. With 3
        // attachments, forward messages get 3-2=1, then 2, then 3. Reverse messages get 2+1=3,
        // then 2, then 1.
        pendingData--
        // reverse transfers number the attachments from the end
        val sn = if (pieceMsg.reverse) pendingData + 1 else pieceMsg.attachments - pendingData
        // In reverse mode a message beyond the announced count drives pendingData below 0 and
        // gives sn 0 or less, so it is dropped here.
        if (sn <= 0) {
            Logger2.error("peer dataSn $sn, data ignored")
            return
        }
        val finished = pendingData == 0

        // Updated under the channel's lock, the same lock used when the PIECE header resets this
        // count.
        synchronized(this@DataChannel) { receiveSize += data.remaining() }

        msgDataCallback?.also {
            it.invoke(ByteBuffer.wrap(data.array()), sn, pieceMsg)
        }
        dataCallback?.also {
            it.onPieceData(pieceMsg.reverse, sn, ByteBuffer.wrap(data.array()), finished)
            if (finished) {
                it.onBufferArrayDone(pieceMsg.reverse)
            }
        }
        // Only the last attachment ends the piece: weight is updated, the ack is sent, and the
        // piece state is reset.
        if (finished) {
            if (requestTime > 0) {
                val duration = (System.currentTimeMillis() - requestTime).toInt()
                if (duration > 0) {
                    // update weight from download speed; super peers get weight 1
                    var newWeight = 1
                    if (!superPeer) {
                        // Example: 128000 bytes in 400 ms gives 320. With a previous weight of
                        // 200, the blend is 200*0.6 + 320*0.4 = 248.
                        newWeight = pieceMsg.size / duration
                        if (weight > 0) {
                            newWeight = (weight * 0.6 + newWeight * 0.4).toInt()
                        }
                    }
                    weight = newWeight
                }
            }
            // Echoes the piece identity and size back to the uploader, and adds level only for sn
            // >= 0. The uploader's PIECE_ACK handler passes size and miss to updateSpeed.
            val map = mutableMapOf<String, Any>()
            map["event"] = "PIECE_ACK"
            map["sn"] = pieceMsg.sn
            map["seg_id"] = pieceMsg.segId
            if (pieceMsg.sn >= 0) {
                map["level"] = pieceMsg.level
            }
            map["size"] = pieceMsg.size
            if (missCount > 0) {
                map["miss"] = missCount
            }
            sendJson(map)
            requestTime = 0L
            lastPieceTime = 0L
            receiveSize = 0
            // If another request is queued it starts right away and isDownloading stays true.
            // Otherwise the slot is freed.
            if (!sendQueuedRequest()) {
                synchronized(this) { isDownloading = false }
            }
        }
    }

    /**
     * Dispatches on the "event" field. Unknown events are only logged.
     */
    override fun didReceiveJSONMessage(json: JsonObject) {
        val event = getString(json, "event")
        when (event) {
            "HAVE_REVERSE", "HAVE" -> {
                val sn = getLong(json, "sn")
                val segId = getString(json, "seg_id")
                val level = getInt(json, "level")
                val complete = getBoolean(json, "complete")
                // The direction comes from the event name. sendHave puts "complete" only into HAVE
                // events.
                val reverse = event == "HAVE_REVERSE"
                if (msgListener != null && segId != null) {
                    msgListener?.onDataChannelHave(this, sn, segId, level, reverse, complete)
                } else {
                    if (segId == null) {
                        Logger2.error("$event segId is null")
                    }
                }
            }

            "LOST" -> {
                val sn = getLong(json, "sn")
                val segId = getString(json, "seg_id")
                val level = getInt(json, "level")
                msgListener?.onDataChannelLost(this, sn, segId, level)
            }

            "REQUEST" -> {
                lastRequestTime = System.currentTimeMillis()
                val urgent = getBoolean(json, "urgent")
                val segId = getString(json, "seg_id")
                val sn = getLong(json, "sn")
                val level = getInt(json, "level")
                val reverse = getBoolean(json, "reverse")

                // Only one upload is served at a time. A request that arrives during an upload is
                // answered at once with PIECE_NOT_FOUND. isUploading stays set until finishUpload
                // runs through sendData, sendPieceNotFound or sendPieceAbort.
                if (isUploading) {
                    Logger2.error("$remotePeerId is uploading when receive request")
                    sendPieceNotFound(segId, sn, level)
                    return
                }
                isUploading = true
                msgListener?.onDataChannelRequest(this, segId, sn, level, urgent, reverse)
            }

            "PIECE" -> {
                // Marks the start of the incoming piece, which currentSpeed measures from.
                lastPieceTime = System.currentTimeMillis()
                lastRequestTime = lastPieceTime
                val segId = getString(json, "seg_id")
                if (segId == null) {
                    Logger2.error("DC_PIECE segId == null")
                    return
                }
                val sn = getLong(json, "sn")
                val level = getInt(json, "level")
                val size = getInt(json, "size")
                val reverse = getBoolean(json, "reverse")
                val attachments = getInt(json, "attachments")
                // The header has to be in place before its binary messages.
                // didReceiveBinaryMessage counts down from this value.
                pendingData = attachments
                pieceMsg = PieceMessage(sn, segId, level, size, attachments, reverse)
                synchronized(this) { receiveSize = 0 }
                msgListener?.onDataChannelPiece(this, pieceMsg)
                dataCallback?.onPieceMessage(pieceMsg)
            }

            "PIECE_CANCEL" -> {
                // Only stored here. A running upload notices it at its next write in sendNextData,
                // and sendPiece refuses a new upload of that segment.
                cancelSegId = getString(json, "seg_id")
                if (LogSettings.isEnabled()) {
                    Logger2.debug("DC_PIECE_CANCEL segId $cancelSegId from $remotePeerId")
                }
                if (msgListener != null && cancelSegId != null) {
                    msgListener?.onDataChannelPieceCancel(
                        this,
                        cancelSegId!!,
                        getLong(json, "sn"),
                        getInt(json, "level")
                    )
                }
            }

            "PIECE_NOT_FOUND" -> {
                if (LogSettings.isEnabled()) {
                    Logger2.debug("Receive DC_PIECE_NOT_FOUND")
                }
                // The download slot is freed or handed to the next queued request before the
                // listener hears that the piece is missing.
                if (!sendQueuedRequest()) {
                    synchronized(this) { isDownloading = false }
                }
                val segId = getString(json, "seg_id")
                val sn = getLong(json, "sn")
                val level = getInt(json, "level")
                msgListener?.onDataChannelPieceNotFound(this, segId, sn, level)
            }

            "PIECE_ABORT" -> {
                // Ignored when no download is in flight. The listener gets the piece identity from
                // pieceMsg, not from the abort message.
                if (isDownloading) {
                    if (!sendQueuedRequest()) {
                        synchronized(this) { isDownloading = false }
                    }
                    val reason = getString(json, "reason")
                    msgListener?.onDataChannelPieceAbort(
                        this,
                        pieceMsg.sn,
                        pieceMsg.segId,
                        pieceMsg.level,
                        reason
                    )
                }
            }

            "PIECE_ACK" -> {
                // After a cancel has marked the upload done, late acks are dropped so speed and
                // listeners are not updated twice.
                if (sendState.done) {
                    return
                }
                val size = getInt(json, "size")
                updateSpeed(size, getInt(json, "miss"))
                val segId = getString(json, "seg_id")
                if (segId == null) {
                    Logger2.error("DC_PIECE_ACK segId == null")
                    return
                }
                val sn = getLong(json, "sn")
                val level = getInt(json, "level")
                if (LogSettings.isEnabled()) {
                    Logger2.debug("Receive DC_PIECE_ACK SN $sn segId $segId from $remotePeerId")
                }
                msgListener?.onDataChannelPieceAck(this, segId, sn, level, size, speed)
            }

            "PEERS" -> {
                if (LogSettings.isEnabled()) {
                    Logger2.debug("Receive DC_PEERS")
                }
                val arr = getArray(json, "peers")
                val peers = JsonUtils.parseList(arr, Peer::class.java)
                if (peers.isNotEmpty()) {
                    listener?.onDataChannelPeers(this, peers)
                }
            }

            "PEER_SIGNAL" -> {
                val action = getString(json, "action")
                val toPeerId = getString(json, "to_peer_id")
                val fromPeerId = getString(json, "from_peer_id")
                val data = json.getAsJsonObject("data")
                val reason = getString(json, "reason")
                val fatal = getBoolean(json, "fatal")
                // Relayed only when the action and both peer ids are present. data, reason and
                // fatal may be missing.
                if (toPeerId != null && fromPeerId != null && action != null) {
                    listener?.onDataChannelPeerSignal(this, action, toPeerId, fromPeerId, data, reason, fatal)
                }
            }

            "CHOKE" -> {
                Logger2.info("choke peer $remotePeerId")
                // Makes isReady false until an UNCHOKE arrives.
                isChoked = true
            }

            "UNCHOKE" -> {
                Logger2.info("unchoke peer $remotePeerId")
                isChoked = false
            }

            "STATS" -> {
                lastStatsTime = System.currentTimeMillis()
                val totalConns = getInt(json, "total_conns")
                // A missing or non-positive total_conns leaves peerCount as it is.
                if (totalConns > 0) {
                    if (peerCount != totalConns) {
                        peerCount = totalConns
                        Logger2.info("$remotePeerId now has $peerCount peers")
                    }
                }
                getInt(json, "level")
            }

            "GET_PEERS" -> {
                if (LogSettings.isEnabled()) {
                    Logger2.debug("Receive DC_GET_PEERS")
                }
                listener?.onDataChannelGetPeers(this)
            }

            "CLOSE" -> {
                if (LogSettings.isEnabled()) {
                    Logger2.debug("Receive DC_CLOSE")
                }
                // Forwarded only while the underlying link is still connected.
                if (peerChannel.isConnected()) {
                    listener?.onDataChannelClose(
                        this@DataChannel,
                        getBoolean(json, "fatal")
                    )
                }
            }

            "PLAYLIST" -> {
                if (config.isSharePlaylist) {
                    val url = getString(json, "url")
                    val data = getString(json, "data")
                    val seq = getLong(json, "seq")
                    if (url != null && data != null) {
                        playlists[url] = PlaylistEntry(seq, data)
                    }
                }
            }

            "METADATA" -> {
                // On the initiator, requestTime was set by sendMetadata, so this is the round
                // trip. For example, 250 ms gives an initial weight of 100000/250 = 400. The timer
                // is then reset to 0.
                if (isInitiator) {
                    val duration = (System.currentTimeMillis() - requestTime).toInt()
                    if (duration > 0) {
                        weight = 100000 / duration
                        Logger2.info("handle Metadata from $remotePeerId initial weight $weight")
                    }
                    requestTime = 0
                }

                val channelRemote = getString(json, "channel")
                // A remote on a different channel is released at once, before any of its metadata
                // is used.
                if (channelRemote != channel) {
                    Logger2.error("peer channel $channelRemote not matched!")
                    release()
                    return
                }
                json.getAsJsonObject("region")?.also {
                    region = RegionInfo(
                        getString(it, "asn"),
                        getString(it, "country")
                    )
                }
                getString(json, "platform")?.also {
                    if (it == "WEB") {
                        platform = "WEB"
                    } else if (it == "ANDROID") {
                        platform = "ANDROID"
                    } else if (it == "IOS") {
                        platform = "IOS"
                    }
                }
                mobile = getBoolean(json, "mobile")
                mobileNet = getBoolean(json, "mobile_net")
                // Counted as a web peer only when it reports both mobile and the WEB platform.
                webPeer = mobile && platform == "WEB"
                if (getBoolean(json, "super")) {
                    Logger2.info("got super peer $remotePeerId")
                    superPeer = true
                    superToken = getString(json, "token")
                }
                val version = getString(json, "version")
                val peers = getInt(json, "peers")
                if (peers > 0) {
                    peerCount += peers
                    Logger2.info("$remotePeerId now has $peerCount peers")
                }
                Logger2.info("$remotePeerId platform $platform version $version")
                // A throwing listener is caught and logged so the message handler keeps running.
                try {
                    listener?.onDataChannelMetaData(this, json)
                } catch (e: Exception) {
                    Logger2.error(e.stackTraceToString())
                }
            }

            else -> {
                Logger2.warn("unknown dc event")
                if (LogSettings.isEnabled()) {
                    Logger2.json(json)
                }
            }
        }
    }

    /**
     * Writes one queued item per call. Each write's completion callback calls this again, so the
     * chain runs until the upload is done or cancelled, the link drops, or the queue is empty; in
     * those cases isSending is cleared.
     */
    fun sendNextData() {
        val state = sendState
        val segId = state.segId
        val sn = state.sn
        val level = state.level
        var interrupted = false
        if (state.done) {
            interrupted = true
        } else {
            if (cancelSegId != null && cancelSegId!! == segId) {
                Logger2.info("cancel send data")
                // The abort is sent before the queue is cleared, because sendPieceAbort returns
                // without sending when nothing is uploading and the queue is empty. The remote
                // then gets an ack callback for the bytes sent so far.
                sendState.done = true
                sendPieceAbort("$segId transfer canceled", false)
                sendQueue.clear()
                updateSpeed(sentBytes, 0)
                msgListener?.onDataChannelPieceAck(this, segId, sn, level, sentBytes, speed)
                interrupted = true
            }
        }
        if (!interrupted && peerChannel.isConnected() && sendQueue.isNotEmpty()) {
            isSending = true
            val data = sendQueue.poll() ?: return
            if (data is ByteBuffer) {
                // Only binary attachments count toward sentBytes. JSON strings queued by
                // sendPieceAbort do not.
                sentBytes += data.remaining()
            }
            // A failed write ends the chain and clears isSending, so the next sendRaw starts a new
            // chain.
            peerChannel.write(data) { result ->
                if (!result) {
                    isSending = false
                    Logger2.error("datachannel send buffer error!")
                    return@write
                }
                sendNextData()
            }
        } else {
            isSending = false
        }
    }

    /**
     * Returns true when a queued request was started, so the caller keeps isDownloading set.
     */
    private fun sendQueuedRequest(): Boolean {
        if (requestQueue.isNotEmpty()) {
            val msg = requestQueue.poll()
            Logger2.info("get msg from sendReqQueue $msg")
            startDownload(msg)
            return true
        }
        return false
    }

    /**
     * A single signal is wrapped in an array, so the listener always receives arrays.
     */
    override fun onSignal(json: JsonObject) {
        if (!signalLocked && signalBuffer.size < 10) {
            signalBuffer.add(json)
        }
        listener?.onDataChannelSignal(this, JsonArray().apply { add(json) })
    }

    override fun onSignalBatch(json: JsonArray) {
        if (!signalLocked && signalBuffer.size < 10) {
            json.forEach { signalBuffer.add(it.asJsonObject) }
        }
        listener?.onDataChannelSignal(this, json)
    }

    override fun peerChannelDidClose() {
        if (LogSettings.isEnabled()) {
            Logger2.debug("peerchannel closed $channelKey")
        }
        // The piece consumer hears of the close before the listener, and the listener is always
        // told the close is non-fatal.
        dataCallback?.onClose()
        try {
            listener?.onDataChannelClose(this, false)
        } catch (e: Exception) {
            Logger2.error(e.stackTraceToString())
        }
    }

    override fun peerChannelDidDisconnect() {
        if (LogSettings.isEnabled()) {
            Logger2.debug("peerchannel disconnected $channelKey")
        }
        // Reported only if the link had opened.
        if (connected) {
            msgListener?.onDataChannelDisconnect(this)
        }
    }

    override fun peerChannelDidFail() {
        if (LogSettings.isEnabled()) {
            Logger2.debug("peerchannel failed $channelKey")
        }
        try {
            // The second argument is true only when the link never opened and was not closed
            // locally.
            listener?.onDataChannelFail(this, !connected && !closedLocally)
        } catch (e: Exception) {
            Logger2.error(e.stackTraceToString())
        }
    }

    override fun peerChannelDidOpen() {
        if (LogSettings.isEnabled()) {
            Logger2.debug("peerchannel opened $channelKey")
        }
        // Buffered signals are no longer needed once open, and the timeout is cancelled. The
        // connected flag makes onDataChannelOpen fire only once.
        signalBuffer.clear()
        PieceHelper.handler.removeCallbacks(timeoutTask)
        if (!connected) {
            listener?.onDataChannelOpen(this)
            connected = true
        }
    }


    override fun toString(): String {
        return "peerId $remotePeerId weight $weight platform $platform"
    }

    /**
     * Announces this side to the remote. Only the initiator starts the round-trip timer that the
     * remote's METADATA reply stops.
     */
    fun <T : Any> sendMetadata(field: T, sequential: Boolean, peers: Int, geo: GeoInfo?, mobileNet: Boolean): Boolean {
        if (isInitiator) {
            // start of the rtt measurement
            requestTime = System.currentTimeMillis()
        }

        // Reports mobile as the opposite of the set-top-box setting. Region is sent only when geo
        // data is present.
        val mobile = !(config.isSetTopBox)
        val map = mutableMapOf<String, Any>()
        map["event"] = "METADATA"
        map["field"] = field
        map["platform"] = "ANDROID"
        map["channel"] = channel
        map["version"] = "3.7.0"
        map["sequential"] = sequential
        map["peers"] = peers
        map["mobile"] = mobile
        map["mobile_net"] = mobileNet
        if (geo != null) {
            map["region"] = RegionInfo(geo.asn, geo.country)
        }
        return sendJson(map)
    }

    /**
     * Rate of the piece being received in bytes per millisecond. For example, 32000 bytes after
     * 100 ms gives 320. Before any header, or after the ack resets lastPieceTime, it is 0.
     */
    fun currentSpeed(): Int {
        if (lastPieceTime == 0L) {
            return 0
        }
        val duration = (System.currentTimeMillis() - lastPieceTime).toInt()
        if (duration == 0) {
            return 0
        }
        return receiveSize / duration
    }

    /**
     * Returns false and sends nothing when the link is not connected. Debug logging leaves out
     * PLAYLIST and PEER_SIGNAL events.
     */
    internal fun sendJson(data: Map<String, Any>): Boolean {
        return if (peerChannel.isConnected()) {
            if (LogSettings.isEnabled() && data["event"] != "PLAYLIST" && data["event"] != "PEER_SIGNAL") {
                Logger2.debug("dc bufferSize ${peerChannel.getBufferedAmount()} sendJSON $data to $remotePeerId")
            }
            peerChannel.sendJsonMessage(MessageUtils.toJson(data)!!)
            true
        } else {
            Logger2.warn("peerChannel $channelKey not connected")
            false
        }
    }

    /**
     * Relays a signal for another peer through this link. The data field is omitted when signal is
     * null.
     */
    fun sendPeerSignal(toPeerId: String, fromPeerId: String, signal: JsonObject?): Boolean {
        val map = mutableMapOf<String, Any>()
        map["event"] = "PEER_SIGNAL"
        map["action"] = "signal"
        map["to_peer_id"] = toPeerId
        map["from_peer_id"] = fromPeerId
        if (signal != null) {
            map["data"] = signal
        }
        return sendJson(map)
    }

    /**
     * Same relay envelope as sendPeerSignal but with the reject action, the fatal flag and an
     * optional reason.
     */
    fun sendPeerReject(
        toPeerId: String,
        fromPeerId: String,
        reason: String?,
        fatal: Boolean
    ): Boolean {
        val map = mutableMapOf<String, Any>()
        map["event"] = "PEER_SIGNAL"
        map["action"] = "reject"
        map["to_peer_id"] = toPeerId
        map["from_peer_id"] = fromPeerId
        map["fatal"] = fatal
        if (reason != null) {
            map["reason"] = reason
        }
        return sendJson(map)
    }

    /**
     * If the remote already cancelled this segment, the upload is aborted instead and false is
     * returned. Otherwise a new upload state is set, old queued data and sentBytes are reset, and
     * the header is sent directly so it goes out before any attachment is queued.
     */
    fun sendPiece(pieceMsg: PieceMessage): Boolean {
        if (cancelSegId != null && cancelSegId!! == pieceMsg.segId) {
            Logger2.info("cancel send piece msg")
            sendQueue.clear()
            sendState.done = true
            sendPieceAbort("${cancelSegId} piece canceled", false)
            return false
        }
        sendState = UploadInterrupter(pieceMsg.segId, pieceMsg.sn, pieceMsg.level, false)
        sendQueue.clear()
        sentBytes = 0
        val map = mutableMapOf<String, Any>()
        map["event"] = "PIECE"
        map["attachments"] = pieceMsg.attachments
        map["seg_id"] = pieceMsg.segId
        map["sn"] = pieceMsg.sn
        if (pieceMsg.sn >= 0) {
            map["level"] = pieceMsg.level
        }
        map["size"] = pieceMsg.size
        map["reverse"] = pieceMsg.reverse
        return this.sendJson(map)
    }

    /**
     * Queues every buffer in order and returns the number given, not the number accepted. An empty
     * list returns 0.
     */
    fun sendBuffers(bufArray: List<ByteBuffer>): Int {
        val size = bufArray.size
        var count = 0
        if (size > 0) {
            do {
                sendRaw(bufArray[count++])
            } while (count < size)
        }
        return size
    }

    fun finishUpload() {
        Logger2.info("$remotePeerId upload complete")
        isUploading = false
    }

    /**
     * Sends a full piece: the header first, then every attachment through the send queue. The
     * attachment count is rounded up, so 150000 bytes gives 150000/64000 = 2 with a remainder,
     * which makes 3 attachments.
     */
    fun sendData(data: ByteArray, segId: String, sn: Long, level: Int, reverse: Boolean) {
        val size = data.size
        val attachments = if (size % pieceSize == 0) {
            size / pieceSize
        } else {
            1 + size / pieceSize
        }
        val msg = PieceMessage(sn, segId, level, size, attachments, reverse)
        if (this.sendPiece(msg)) {
            var bufArray = PieceHelper.split(data)
            // In reverse mode the attachments go out last first, which matches the receiver's
            // reverse numbering.
            if (reverse) {
                bufArray = bufArray.reversed()
            }
            for (i in bufArray.indices) {
                val buf = bufArray[i]
                sendRaw(buf)
            }
            // isUploading is cleared once all attachments are queued, not once they are written.
            // ackTime starts the upload speed measurement for the next PIECE_ACK.
            finishUpload()
            ackTime = System.currentTimeMillis()
        }
    }

    /**
     * Returns true for a request that only went into the queue. A request made while idle starts a
     * download at once and returns whether it was sent.
     */
    fun sendRequest(segId: String?, sn: Long, level: Int, urgent: Boolean, reverse: Boolean): Boolean {
        val msg = mutableMapOf<String, Any>()
        msg["event"] = "REQUEST"
        msg["sn"] = sn
        if (segId != null) {
            msg["seg_id"] = segId
        }
        if (sn >= 0) {
            msg["level"] = level
        }
        msg["urgent"] = urgent
        msg["reverse"] = reverse
        return if (isDownloading) {
            Logger2.info("$remotePeerId add req $segId in queue")
            requestQueue.offer(msg)
            true
        } else {
            startDownload(msg)
        }
    }

    /**
     * The flag is set before sending, so binary replies are not dropped as unexpected. requestTime
     * feeds the weight update when the piece finishes.
     */
    private fun startDownload(msg: Map<String, Any>): Boolean {
        synchronized(this) { isDownloading = true }
        requestTime = System.currentTimeMillis()
        return sendJson(msg)
    }

    /**
     * Ends the upload state, then tells the remote the piece is missing. level is included only
     * for sn >= 0.
     */
    fun sendPieceNotFound(segId: String?, sn: Long, level: Int): Boolean {
        finishUpload()
        if (LogSettings.isEnabled()) {
            Logger2.debug("sendPieceNotFound $sn to $remotePeerId")
        }
        val map = mutableMapOf<String, Any>()
        map["event"] = "PIECE_NOT_FOUND"
        map["sn"] = sn
        if (sn >= 0) {
            map["level"] = level
        }
        if (segId != null) {
            map["seg_id"] = segId
        }
        return sendJson(map)
    }

    /**
     * A call that is not the first and comes less than 1500 ms after the request does not count as
     * a miss. The fifth miss chokes the peer, and missCount is also reported in every PIECE_ACK.
     */
    fun chokeIfSlow(first: Boolean) {
        val duration = System.currentTimeMillis() - requestTime
        if (!first && duration < 1500) {
            Logger2.info("duration $duration no need choke")
            return
        }
        missCount++
        if (missCount == 5) {
            Logger2.warn("Choke peer $remotePeerId")
            isChoked = true
        }
    }

    /**
     * Announces a held piece. HAVE_REVERSE carries no complete flag, and level is sent only for sn
     * >= 0.
     */
    fun sendHave(sn: Long, segId: String, level: Int, reverse: Boolean, complete: Boolean): Boolean {
        if (sn >= 0) {
            if (LogSettings.isEnabled()) {
                Logger2.debug("sendMsgHave $sn to $remotePeerId reverse $reverse complete $complete")
            }

        } else {
            if (LogSettings.isEnabled()) {
                Logger2.debug("sendMsgHave $segId to $remotePeerId reverse $reverse complete $complete")
            }

        }
        val map = mutableMapOf<String, Any>()
        if (reverse) {
            map["event"] = "HAVE_REVERSE"
        } else {
            map["event"] = "HAVE"
            map["complete"] = complete
        }
        map["sn"] = sn
        if (sn >= 0) {
            map["level"] = level
        }
        map["seg_id"] = segId
        return sendJson(map)
    }

    fun sendLost(sn: Long, segId: String, level: Int): Boolean {
        val map = mutableMapOf<String, Any>()
        map["event"] = "LOST"
        map["sn"] = sn
        map["seg_id"] = segId
        if (sn >= 0) {
            map["level"] = level
        }
        return sendJson(map)
    }

    /**
     * Returns false without sending when nothing is uploading and the queue is empty. With emit
     * false the abort goes out at once as JSON, ahead of any queued data.
     */
    fun sendPieceAbort(reason: String, emit: Boolean = true): Boolean {
        if (!isUploading && sendQueue.isEmpty()) {
            return false
        }
        finishUpload()
        val map = mutableMapOf<String, Any>()
        map["event"] = "PIECE_ABORT"
        map["reason"] = reason
        if (emit) {
            // queued behind the pending binary data
            return sendRaw(MessageUtils.toJson(map)!!)
        }
        return sendJson(map)
    }

    /**
     * Returns false and queues nothing when the link is not connected. It starts the write chain
     * only if none is running.
     */
    fun sendRaw(buffer: Any): Boolean {
        if (peerChannel.isConnected()) {
            sendQueue.offer(buffer)
            if (!isSending) {
                sendNextData()
            }
            return true
        }
        Logger2.warn("peerChannel $channelKey not connected")
        return false
    }

    /**
     * Only the first ack after sendData measures the speed, because ackTime is reset to 0
     * afterwards. A miss count from the remote is only logged.
     */
    fun updateSpeed(size: Int, miss: Int) {
        if (ackTime != 0L) {
            // The gap from the last upload to now, doubled. A 200 ms gap
            // gives 400, so 128000 bytes makes speed 320.
            val duration = (System.currentTimeMillis() - ackTime).toInt() * 2
            if (duration != 0) {
                speed = size / duration
            }
            ackTime = 0L
        }
        if (miss > 0) {
            Logger2.warn("peer $remotePeerId miss $miss")
        }
    }

    /**
     * The piece traffic of this channel, for the synthesizer that uses it.
     */
    interface DataCallback {
        fun onPieceMessage(msg: PieceMessage)
        /**
         * dataSn is the 1-based attachment number counted from the start of the data. done is true
         * on the last attachment.
         */
        fun onPieceData(backward: Boolean, dataSn: Int, buf: ByteBuffer, done: Boolean)
        fun onBytes(backward: Boolean, buf: ByteBuffer)
        fun onBufferArrayDone(backward: Boolean)
        fun onSegmentReady()
        fun onClose()
    }

    companion object {
        /**
         * The channel is passed in by timeoutTask, so the listener read is the channel's current
         * one and is null after release.
         */
        private fun notifyTimeout(dc: DataChannel) {
            Logger2.warn("dc ${dc.channelKey} connection timeout")
            dc.listener?.onDataChannelTimeout(dc)
        }
    }
}

/*
 * Wraps one WebRTC peer connection and its single data channel. It turns ICE server settings into
 * a LibDC configuration, creates the connection at once on the offering side, and leaves the
 * answering side to ReceiveOfferTask. Connection setup, writes, message delivery and disposal are
 * queued on one single-thread executor through execute, so they run in submission order, and
 * execute drops them once the channel is disposed or shut down. Local SDP and candidate signals go
 * to the listener, or wait in pendingSignals until attachListener sends them as one batch; opening
 * the data channel discards that queue. Connection and channel callbacks keep the connected flag
 * current and notify the listener, and the disposing flag suppresses close and failure reports
 * while dispose runs.
 */
package com.alravo.core.p2p

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.core.Logger2
import app.core.NoArgFunction
import app.core.ValueCallback
import com.cdnbye.libdc.Configuration
import com.cdnbye.libdc.IceServer
import com.cdnbye.libdc.IceServerRelayType
import com.cdnbye.libdc.IceServerType
import com.cdnbye.libdc.IceState
import com.cdnbye.libdc.LibDC
import com.cdnbye.libdc.PeerConnection
import com.cdnbye.libdc.SignalingState
import com.cdnbye.libdc.createDataChannel
import com.cdnbye.libdc.DataChannel as LibDataChannel
import com.alravo.core.logger.LogSettings
import com.alravo.core.utils.parseJsonObject
import com.alravo.core.utils.stackTraceToString
import com.alravo.core.utils.toJsonObject
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class PeerChannel {
    /**
     * Name given to the data channel created on the offering side; also prefixes log lines.
     */
    val label: String
    /**
     * While null, outgoing signals are queued in pendingSignals instead of being sent.
     */
    var listener: PeerChannelListener?
    @Volatile
    var connection: PeerConnection? = null
    @Volatile
    var dataChannel: LibDataChannel? = null
    /**
     * A single thread, so queued tasks never overlap and run in the order they were submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    var configuration: Configuration
    /**
     * Signals raised while no listener is attached; attachListener replays them without removing
     * them, and the data channel's open event clears them.
     */
    val pendingSignals = ConcurrentLinkedQueue<JsonObject>()
    @Volatile
    var connected = false
    /**
     * Remote candidates that could not be applied yet; ReceiveAnswerTask retries them and then
     * empties the list.
     */
    val pendingCandidates = CopyOnWriteArrayList<PendingCandidate?>()
    /**
     * Set only at the end of the dispose task; afterwards execute and the connection callbacks do
     * nothing.
     */
    @Volatile
    var disposed = false
    /**
     * True from the dispose call until its worker task finishes, so close and failure events
     * caused by disposal are not reported.
     */
    @Volatile
    var disposing = false
    /**
     * Single slot for a write deferred by a full buffer; a second deferred write replaces the
     * first.
     */
    var bufferedAmountLowCallback: ValueCallback<in Boolean, Unit>? = null

    constructor(
        label: String,
        isOffer: Boolean,
        channelListener: PeerChannelListener?,
        iceServers: ArrayList<IceServerConfig>,
    ) {
        this.label = label
        listener = channelListener

        // A server with a url goes through LibDC.rtcIceServer; otherwise a host makes a
        // TURN-over-UDP entry whose port, username and password must be non-null, since the
        // non-null assertions throw otherwise. A server with neither is skipped.
        val libDcIceServers = ArrayList<IceServer>()
        iceServers.forEach {
            it.url?.let { url ->
                libDcIceServers.add(LibDC.rtcIceServer(url))
            } ?: it.host?.let { host ->
                libDcIceServers.add(
                    IceServer(
                        null,
                        host,
                        it.port!!,
                        IceServerType.TURN,
                        it.username!!,
                        it.password!!,
                        IceServerRelayType.TURNUDP
                    )
                )
            }
        }

        configuration = LibDC.rtcConfiguration(libDcIceServers)
        // Only the offering side builds its connection here; the answering side waits for the
        // remote offer.
        if (isOffer) {
            execute(object : NoArgFunction<Unit> {
                override fun invoke() {
                    if (LogSettings.isEnabled()) {
                        Logger2.debug("createPeerConnection for $label")
                    }
                    connection = createConnection(true, null)
                }

            })
        }
    }

    /**
     * Replays every queued signal as one batch. The listener must also be a DataChannel because of
     * the cast, and the queue is left as it is.
     */
    fun attachListener(_listener: PeerChannelListener) {
        this.listener = _listener
        val signals = JsonArray()
        pendingSignals.forEach {
            signals.add(it)
        }
        (_listener as DataChannel).onSignalBatch(signals)
    }

    fun isConnected(): Boolean = connected

    /**
     * Reports 0 when no data channel exists yet.
     */
    fun getBufferedAmount(): Long = dataChannel?.bufferedAmount() ?: 0L

    /**
     * Queued behind earlier work, so messages go out in the order they were submitted.
     */
    fun sendJsonMessage(msg: String) = execute(SendJsonMessageTask(this, msg))

    /**
     * Writes on the worker once the buffer has room; callback then gets whether the channel is
     * still connected.
     */
    fun write(data: Any, callback: (Boolean) -> Unit) {
        // While more than 64 KiB are buffered, the write parks itself and repeats the whole call
        // when the buffered-amount-low event fires, checking the buffer again.
        if (isBufferFull) {
            bufferedAmountLowCallback = ValueCallback { write(data, callback) }
            return
        }
        execute(object : NoArgFunction<Unit> {
            override fun invoke() {
                // The write runs inline so that the callback sees connected after the send,
                // including the false set by a send error.
                WriteTask(this@PeerChannel, data).invoke()
                callback(connected)
            }
        })
    }

    /**
     * Strictly greater than 65536 bytes: a buffered amount of 70000 is full, but exactly 65536 is
     * not.
     */
    val isBufferFull: Boolean
        get() = (dataChannel?.bufferedAmount()?.toInt() ?: 0) > 64 * 1024

    /**
     * The listener and flags change on the caller's thread so that callbacks stop reporting at
     * once. Closing happens on the worker after any tasks already queued.
     */
    fun dispose() {
        if (LogSettings.isEnabled()) {
            Logger2.debug("dispose simplechannel $label")
        }
        listener = null
        connected = false
        disposing = true
        execute(object : NoArgFunction<Unit> {
            override fun invoke() {
                // The data channel is closed before the connection; its close event is ignored
                // because disposing is still true.
                if (dataChannel != null) {
                    dataChannel?.close()
                    dataChannel = null
                }
                if (connection != null) {
                    connection?.close()
                    connection = null
                }
                disposed = true
                disposing = false

                // Tasks submitted before this point still run; later execute calls return early.
                if (!executor.isShutdown) executor.shutdown()
            }
        })
    }

    /**
     * Returns null if LibDC cannot create the connection, the remote SDP is rejected, or the
     * offering side's data channel cannot be made. With isOffer false and no SDP, it returns a
     * connection with neither a remote description nor a data channel.
     */
    fun createConnection(isOffer: Boolean, remoteSdpDescription: String?): PeerConnection? {
        var peerConnection: PeerConnection? = null
        peerConnection = PeerConnection.create(configuration)
        if (peerConnection == null) {
            Logger2.error("$label peerConnection == null")
            return null
        }
        // Wraps the SDP as {"type": "offer" or "answer", "sdp": ...} and sends or queues it unless
        // the channel is disposed.
        peerConnection.onLocalDescription { sdp ->
            val type = if (isOffer) "offer" else "answer"
            if (!disposed){
                var offerMessage = toJsonObject(
                    mapOf(
                        "type" to type,
                        "sdp" to sdp
                    )
                )
                listener?.let { it.onSignal(offerMessage) } ?: let {
                    pendingSignals.add(offerMessage)
                }
            }
        }

        // State and candidate handlers are registered before the remote description is applied.
        setupConnection(peerConnection)

        if (!isOffer && remoteSdpDescription != null) {
            try {
                peerConnection.setRemoteDescription(remoteSdpDescription)
            } catch (e: Exception) {
                Logger2.error(e.stackTraceToString())
                return null
            }
            // The answering side gets its data channel from the remote peer rather than creating
            // one.
            peerConnection.onDataChannel { channel: LibDataChannel? ->
                if (channel == null) return@onDataChannel
                dataChannel = channel
                setupDataChannel(channel)
            }
        } else if (isOffer) {
            var channel: LibDataChannel? = null
            try {
                channel = peerConnection.createDataChannel(label)
            } catch (e: Exception) {
                Logger2.error(e.stackTraceToString())
            }
            if (channel == null) {
                Logger2.error("$label datachannel == null")
                return null
            }

            dataChannel = channel
            setupDataChannel(channel)
        }
        return peerConnection
    }

    // Runs the task on the channel's single worker thread unless the channel is disposed
    fun execute(task: NoArgFunction<Unit>) {
        // Tasks are silently dropped after dispose.
        if (disposed) {
            return
        }
        if (executor.isShutdown) {
            return
        }

        // Catches a rejection if the executor shuts down between the check above and submission.
        try {
            executor.execute { task.invoke() }
        } catch (e: Exception) {
            Logger2.error(e.stackTraceToString())
        }
    }

    fun setupDataChannel(channel: LibDataChannel) {
        // Matches the isBufferFull limit, so the low event fires once the buffer has drained
        // enough for parked writes to proceed.
        channel.setBufferedAmountLowThreshold(64*1024)

        channel.onMessage(object : com.cdnbye.libdc.DcMessageCallback {
            override fun onBinary(msg: ByteArray) {
                // Messages arriving before the channel is connected are dropped; delivery is moved
                // to the worker to stay ordered with other tasks.
                if (!connected) {
                    return
                }

                execute(object : NoArgFunction<Unit> {
                    override fun invoke() {
                        listener?.let { it.didReceiveBinaryMessage(ByteBuffer.wrap(msg)) }
                    }
                })
            }

            override fun onText(msg: String) {
                if (!connected) {
                    return
                }

                execute(object : NoArgFunction<Unit> {
                    override fun invoke() {
                        listener?.let { it.didReceiveJSONMessage(parseJsonObject(msg)) }
                    }
                })
            }
        })

        //bufferedAmountLowCallback
        channel.onBufferedAmountLow() {
            // Clears the slot before invoking, so a retried write that finds the buffer full again
            // can park a new callback.
            if (bufferedAmountLowCallback != null && !isBufferFull) {
                val tempCallback = bufferedAmountLowCallback
                bufferedAmountLowCallback = null

                tempCallback?.invoke(true)
            }
        }

        channel.onOpen {
            connected = true

            // Once open, signals still waiting for a listener are discarded.
            pendingSignals.clear()

            listener?.let { it.peerChannelDidOpen() }
        }

        channel.onClosed {
            Logger2.info("DataChannel closed $label")
            // close events raised while disposing are ignored
            if (disposing) {
                return@onClosed
            }

            connected = false
            listener?.let {
                it.peerChannelDidClose()
            }
        }

        channel.onError { error ->
            Logger2.error("datachannel $label $error")
        }
    }

    fun setupConnection(connection: PeerConnection) {
        // Events after dispose are ignored. CLOSED is not reported while disposing; FAILED clears
        // connected even then but is not reported.
        connection.onStateChange { state ->
            if (disposed) {
                return@onStateChange
            }
            when (state) {
                IceState.CONNECTED -> connected = true
                IceState.CLOSED -> {
                    if (LogSettings.isEnabled()) {
                        Logger2.debug("$label CLOSED")
                    }
                    if (disposing) {
                        return@onStateChange
                    }
                    connected = false
                    listener?.peerChannelDidClose()
                }

                IceState.DISCONNECTED -> {
                    connected = false
                    listener?.peerChannelDidDisconnect()
                }

                IceState.FAILED -> {
                    connected = false
                    if (disposing) {
                        return@onStateChange
                    }
                    listener?.peerChannelDidFail()
                }

                else -> {}
            }
        }

        // Candidates stop being signalled once connected. Each goes out as
        // {"type":"candidate","candidate":{"sdpMLineIndex":0,"sdpMid":mid,"candidate":...}}, with
        // the line index fixed at 0.
        connection.onLocalCandidate { candidate, mid ->
            if (disposed) {
                return@onLocalCandidate
            }
            if (connected) {
                if (LogSettings.isEnabled()) {
                    Logger2.debug("$label already connected")
                }
                return@onLocalCandidate
            }

            var candidateMessage = toJsonObject(
                mapOf(
                    "candidate" to mapOf(
                        "sdpMLineIndex" to 0,
                        "sdpMid" to mid,
                        "candidate" to candidate
                    ),
                    "type" to "candidate"
                )
            )

            listener?.let { it.onSignal(candidateMessage) } ?: let {
                pendingSignals.add(candidateMessage)
            }
        }
    }

    companion object {
        /**
         * False when no connection exists or while it still waits for an answer to its own offer;
         * remote candidates are held back in that state.
         */
        @JvmStatic
        fun canApplyRemoteDescription(channel: PeerChannel): Boolean {
            return channel.connection != null &&
                    channel.connection!!.signalingState() != SignalingState.HAVELOCALOFFER
        }
    }

}

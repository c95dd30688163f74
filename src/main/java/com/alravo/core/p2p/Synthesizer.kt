/*
 * Assembles one segment, identified by level, sn and an optional segId, from 64000-byte pieces
 * that arrive over up to two peer DataChannels. The forward channel fills pieceBuffers from index
 * 0 upward and the reverse channel fills it from the end downward, with forwardOffset and
 * reverseOffset marking how far each has reached. The first valid piece message from an owned
 * channel sizes the array. Each accepted piece is stored and passed to the stream listeners of its
 * direction, and once no slot is empty the pieces are joined and handed to
 * listener.onSynthesizerOutput. Timeouts and channel loss go through loadSegment, which may wait,
 * fetch the gap between the offsets over HTTP, or report abort or error.
 */
package com.alravo.core.p2p

import app.core.Logger2
import com.alravo.core.segment.HttpLoader
import com.alravo.core.segment.SegmentBase
import com.alravo.core.utils.stackTraceToString
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import okhttp3.Call

class Synthesizer(
    internal val coordinator: DownloadCoordinator,
    private val config: P2pConfig,
    private val sn: Long,
    private val level: Int,
    segId: String?,
    private val rangeSupported: Boolean,
    @Volatile internal var listener: SynthesizerListener,
    extra: SynthesizerExtra?
) : StreamListenerAdder, Destroyer {
    private var segment: SegmentBase? = null
    /**
     * Budget in milliseconds used by loadSegment when deciding whether to wait for the peers;
     * replaced by httpLoadTime when an extra is applied.
     */
    private var timeoutMillis = 2000L
    /**
     * Set when the first channel of either direction is attached and never reset; the base for
     * both the speed reported on output and the elapsed-time checks in shouldWaitRemain.
     */
    private var firstDataTime = 0L
    /**
     * Stays zero until a piece message is accepted or a reverse buffer array finishes. loadSegment
     * treats zero as "nothing usable arrived" and reports an error.
     */
    private var lastPieceTime = 0L

    /**
     * Byte counts per direction, reported in SynthesizerInfo. After a resume they are overwritten
     * with the bytes the channel still had outstanding.
     */
    @Volatile
    private var forwardBytes = 0

    @Volatile
    private var reverseBytes = 0

    @Volatile
    internal var destroyed = false
    private var forwardChannel: DataChannel? = null
    private var reverseChannel: DataChannel? = null
    internal var pieceMsg = PieceMessage(sn, segId ?: "", level, 0, 0, false)
    private var timeoutTask: TimerTask? = null
    internal var httpCall: Call? = null
    internal var resumed = false
    var waitingRemain = false

    /**
     * Index of the highest slot filled by the forward channel; -1 means none yet.
     */
    @Volatile
    private var forwardOffset = -1

    /**
     * Index of the lowest slot filled by the reverse channel. It starts at 10000, is set to
     * attachments when the piece message is accepted (meaning no reverse piece yet), and drops
     * toward 0 as pieces arrive.
     */
    @Volatile
    internal var reverseOffset: Int = 10000

    @Volatile
    private var cancelled = false
    /**
     * Absolute time in milliseconds set by scheduleTimeout; only read by canFinishInTime.
     */
    internal var deadline = 0L

    private val forwardStreamListeners = CopyOnWriteArrayList<StreamListener>()
    private val reverseStreamListeners = CopyOnWriteArrayList<StreamListener>()

    /**
     * Buffers already passed to each direction's listeners, kept so late listeners can be replayed
     * in addStreamListener. On the last piece of a direction the two lists are merged.
     */
    private val forwardBuffers = CopyOnWriteArrayList<ByteBuffer>()
    private val reverseBuffers = CopyOnWriteArrayList<ByteBuffer>()

    /**
     * One slot per attachment, indexed by dataSn - 1. It stays empty until onPieceMessage accepts
     * the first valid message, and onBytes ignores data until then.
     */
    @Volatile
    internal var pieceBuffers: Array<ByteBuffer?> = emptyArray()

    private val timer = Timer()
    internal val hasReverseChannel: Boolean
        get() = reverseChannel != null
    internal val hasForwardPiece: Boolean
        get() = forwardOffset >= 0

    /**
     * Returns attachments minus the gap between the two offsets, which is the number of slots
     * already covered. For example, with 10 attachments, forwardOffset 2 and reverseOffset 7, the
     * gap is 4 (indices 3 to 6) and the result is 6. If the offsets cross, the gap is negative and
     * the result exceeds attachments, which loadSegment treats as an error.
     */
    private fun countMissingPieces(): Int {
        return pieceMsg.attachments - (reverseOffset - forwardOffset - 1)
    }

    /**
     * Sum of currentSpeed over whichever of the two channels are attached; 0 when none are.
     */
    internal fun sumChannelBytes(): Int {
        var tmpSpeed = 0
        listOfNotNull(forwardChannel, reverseChannel).forEach { channel ->
            tmpSpeed += channel.currentSpeed()
        }
        return tmpSpeed
    }

    /**
     * Returns true only when maxPeers is positive, the summed channel speed is below maxPeers,
     * maxPeers times timeoutMillis is below the remaining size, and the final expression built
     * from the time left until deadline comes out under 64000. Every other path returns false.
     */
    val canFinishInTime: Boolean
        get() {
            // after assume completed, remain data size
            val remainSize =
                pieceMsg.dataSize - countMissingPieces() * 64000
            val synthesizer = this
            val havingRTime = synthesizer.deadline
            val curSpeed = synthesizer.sumChannelBytes()
            val timeout = synthesizer.timeoutMillis
            val peersCount = synthesizer.coordinator.maxPeers
            if (peersCount > 0 && curSpeed < peersCount) {
                val remain = remainSize.toLong()
                if (peersCount * timeout < remain) {
                    val avgTimeout = timeout + havingRTime - System.currentTimeMillis()
                    val maxPeers = synthesizer.coordinator.maxPeers
                    if ((avgTimeout * maxPeers - remain) / (maxPeers - curSpeed) * curSpeed < 64000) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * Maps the empty segId used inside PieceMessage back to null for callers.
     */
    val segId: String?
        get() = if (pieceMsg.segId != "") pieceMsg.segId else null

    /**
     * A channel already serving as reverse is ignored, so one peer never fills both ends.
     * Attaching replaces any previous forward channel's role but leaves that channel's own
     * callback in place.
     */
    fun attachForwardChannel(channel: DataChannel) {
        if (channel === reverseChannel) return
        forwardChannel = channel
        if (hasReverseChannel) {
            logParallelLoading()
        }
        if (firstDataTime == 0L) {
            firstDataTime = System.currentTimeMillis()
        }
        channel.dataCallback = setupPeer(channel)
    }

    /**
     * Mirror of attachForwardChannel for the reverse direction, refusing the channel that is
     * already forward.
     */
    fun attachReverseChannel(channel: DataChannel) {
        if (channel === forwardChannel) return
        reverseChannel = channel
        if (hasForwardChannel) {
            logParallelLoading()
        }
        if (firstDataTime == 0L) {
            firstDataTime = System.currentTimeMillis()
        }
        channel.dataCallback = setupPeer(channel)
    }

    /**
     * Replays duplicates of the buffers already sent in the requested direction, so the listener's
     * position is independent of other readers. The listener is registered only when fewer than
     * attachments buffers have been collected. After a direction's last piece the lists are merged
     * and hold every piece, so a late listener gets the whole segment in onInitialBufferArray and
     * is not kept.
     */
    override fun addStreamListener(back: Boolean, handler: StreamListener) {
        val dupList: MutableList<ByteBuffer> = mutableListOf()
        val bufs: MutableList<ByteBuffer> =
            if (back) this.reverseBuffers else this.forwardBuffers
        bufs.forEach {
            val dupBuf = it.duplicate()
            dupList.add(dupBuf)
        }
        if (dupList.size < pieceMsg.attachments) {
            if (back) {
                reverseStreamListeners.also { syncList ->
                    synchronized(syncList) {
                        syncList.add(handler)
                    }
                }
            } else {
                forwardStreamListeners.also { syncList ->
                    synchronized(syncList) {
                        syncList.add(handler)
                    }
                }
            }
        }
        handler.onInitialBufferArray(dupList)
    }

    override fun removeStreamListener(peerId: String) {
        removeListenerByPeer(peerId, forwardStreamListeners)
        removeListenerByPeer(peerId, reverseStreamListeners)
    }

    /**
     * Aborts and removes only the first listener with a matching peerId; any further listeners for
     * the same peer stay registered.
     */
    private fun removeListenerByPeer(peerId: String, listeners: MutableList<StreamListener>) {
        listeners.firstOrNull { l -> l.peerId == peerId }?.let {
            it.onAbort("aborted by cancel")
            synchronized(listeners) {
                for (l in listeners) {
                    if (l == it) {
                        Logger2.i("removeStreamListener $peerId")
                        listeners.remove(l)
                        break
                    }
                }
            }
        }
    }

    /**
     * cancelDownloads runs before the channels are nulled because it sends PIECE_CANCEL through
     * them; in the reverse order no peer would be told. Resetting the offsets makes canComplete
     * and hasForwardPiece report nothing loaded.
     */
    @Synchronized
    override fun destroy() {
        Logger2.i("destroy syn $level-$sn")
        cancelDownloads()
        destroyed = true
        timeoutTask?.cancel()
        forwardChannel?.dataCallback = null
        forwardChannel = null
        forwardOffset = -1
        reverseChannel?.dataCallback = null
        reverseChannel = null
        reverseOffset = 10000
        abortListeners()
        forwardBuffers.clear()
        reverseBuffers.clear()
        httpCall?.let {
            Logger2.w("abort syn httpLoader")
            it.cancel()
        }
    }

    /**
     * Notifies every forward and reverse listener with onAbort, then empties both lists so later
     * data reaches no one.
     */
    private fun abortListeners() {
        val listeners: MutableList<StreamListener> = mutableListOf()
        listeners.addAll(forwardStreamListeners)
        listeners.addAll(reverseStreamListeners)
        listeners.also { syncList ->
            synchronized(syncList) {
                for (l in syncList) {
                    l.onAbort("aborted by synthesizer")
                }
            }
        }
        forwardStreamListeners.clear()
        reverseStreamListeners.clear()
    }

    /**
     * True when either direction has stored at least one piece: forwardOffset is at least 0, or
     * reverseOffset has moved below attachments.
     */
    fun canComplete(): Boolean {
        return hasForwardPiece || reverseOffset < pieceMsg.attachments
    }

    private fun logParallelLoading() {
        val sn = pieceMsg.sn
        val segId = pieceMsg.segId
        val level = pieceMsg.level
        if (segId != "") {
            Logger2.i("syn parallel loading $segId")
        } else {
            Logger2.i("syn parallel loading $level-$sn")
        }
    }

    /**
     * Builds the per-channel callback that routes channel events into this synthesizer; creating
     * it resets the channel's missCount.
     */
    private fun setupPeer(channel: DataChannel): DataChannel.DataCallback {
        return object : DataChannel.DataCallback {
            init {
                channel.missCount = 0
            }

            /**
             * Only reacts while a wait for the remaining pieces is pending, and then reloads
             * without choking the slowest channel.
             */
            override fun onSegmentReady() {
                if (waitingRemain) {
                    loadSegment(false, false)
                }
            }

            /**
             * A channel reports it has sent its whole buffer array for a direction. When the
             * segIds match, the offset is moved to the far end (reverse to 0, forward to
             * attachments - 1). loadSegment then decides whether the gap, if any, must be fetched
             * elsewhere.
             */
            override fun onBufferArrayDone(backward: Boolean) {

                if (pieceMsg.segId != "" && channel.pieceMsg.segId == pieceMsg.segId) {
                    if (backward) reverseOffset = 0
                    else forwardOffset = pieceMsg.attachments - 1
                }

                // A reverse channel that finished while no wait is pending refreshes lastPieceTime
                // before the channel's slow check runs.
                if (backward && !waitingRemain) {
                    lastPieceTime = System.currentTimeMillis()
                    channel.chokeIfSlow(false)
                }
                // After an HTTP resume, the byte counters are replaced with what the channel had
                // not yet delivered: dataSize minus receiveSize minus pendingData.
                if (resumed) {
                    if (backward) {
                        reverseBytes =
                            (channel.pieceMsg.dataSize - channel.receiveSize - channel.pendingData).toInt()
                    } else {
                        forwardBytes =
                            (channel.pieceMsg.dataSize - channel.receiveSize - channel.pendingData).toInt()
                    }
                }
                loadSegment(false)
            }

            override fun onPieceData(
                backward: Boolean,
                dataSn: Int,
                buf: ByteBuffer,
                done: Boolean
            ) {
                // A true result means slots are still empty, so only then is the channel asked to
                // choke itself if it is slow.
                val ret = receivePieceData(backward, dataSn, buf, done)
                if (ret) channel.chokeIfSlow(true)
            }

            override fun onBytes(backward: Boolean, buf: ByteBuffer) {
                // Raw bytes are forwarded only after a piece message has sized the array. Each
                // listener gets its own duplicate so reads do not move the shared buffer's
                // position.
                if (pieceBuffers.isEmpty()) return
                if (backward) {
                    reverseStreamListeners.forEach { l ->
                        l.onBytes(buf.duplicate())
                    }
                } else {
                    forwardStreamListeners.forEach { l ->
                        l.onBytes(buf.duplicate())
                    }
                }
            }

            override fun onClose() {
                onChannelClosed(channel)
            }

            override fun onPieceMessage(msg: PieceMessage) {
                this@Synthesizer.onPieceMessage(channel, msg)
            }
        }
    }

    /**
     * Close events from channels this synthesizer no longer owns, or arriving after destroy, are
     * dropped.
     */
    fun onChannelClosed(channel: DataChannel) {
        if (destroyed) return
        if (!isOwnChannel(channel)) return
        removeChannel(channel)
    }

    /**
     * Closes both channels with false without detaching them; used after the assembled size fails
     * to match.
     */
    private fun pauseChannels() {
        listOfNotNull(forwardChannel, reverseChannel).forEach { channel ->
            channel.close(false)
        }
    }

    /**
     * Whether this data channel is currently used by this synthesizer
     */
    private fun isOwnChannel(channel: DataChannel): Boolean {
        return channel === forwardChannel || channel === reverseChannel
    }

    fun hasPeer(peerId: String): Boolean {
        return forwardChannel?.remotePeerId == peerId || reverseChannel?.remotePeerId == peerId
    }

    /**
     * Shows "forward:reverse" when two distinct channels are attached, otherwise the single peer
     * id, or an empty string.
     */
    fun describePeers(): String {
        if (hasBothChannels && forwardChannel != reverseChannel) {
            return "${forwardChannel?.remotePeerId}:${reverseChannel?.remotePeerId}"
        }
        forwardChannel?.let { return it.remotePeerId.toString() }
        reverseChannel?.let { return it.remotePeerId.toString() }
        return ""
    }

    /**
     * dataSn is 1-based. Returns true while slots remain empty and false on rejection or once
     * assembly was attempted. A slot that is already filled is simply overwritten, without moving
     * offsets, dispatching or counting bytes.
     */
    internal fun receivePieceData(
        backward: Boolean,
        dataSn: Int,
        buf: ByteBuffer,
        done: Boolean
    ): Boolean {
        val index = dataSn - 1
        if (index < 0 || index >= pieceBuffers.size) {
            Logger2.e("receivePieceData dataSn $dataSn bufArr.size ${pieceBuffers.size}")
            return false
        }
        if (pieceBuffers[index] != null) {
            Logger2.w("syn bufArr already has $index")
            pieceBuffers[index] = buf
        } else {
            // Locking the synthesizer keeps the offset check, the store and the listener dispatch
            // atomic against the other direction's channel. A piece that repeats the current
            // offset of its own direction is rejected.
            synchronized(this) {
                if (backward) {
                    if (reverseOffset == index) {
                        Logger2.w("syn reverseOffset is $index already")
                        return false
                    }
                    reverseOffset = index
                } else {
                    if (forwardOffset == index) {
                        Logger2.w("syn forwardOffset is $index already")
                        return false
                    }
                    forwardOffset = index
                }
                pieceBuffers[index] = buf

                dispatchData(backward, buf, dataSn)
            }
            if (backward) {
                reverseBytes += buf.remaining()
            } else {
                forwardBytes += buf.remaining()
            }
        }
        // From here every slot is filled. Leftover pieces are flushed to listeners still
        // registered: forward ones get indexes from forwardOffset + 1 upward, reverse ones from
        // reverseOffset - 1 down to 0. For example, with 5 slots, forwardOffset 1 and
        // reverseOffset 2, forward listeners get indexes 2 to 4 and reverse listeners get 1 then
        // 0.
        if (pieceBuffers.any { it == null }) {
            return true
        }
        listOfNotNull(forwardChannel, reverseChannel).forEach { ch ->
            ch.missCount = 0
        }
        timeoutTask?.cancel()
        if (forwardStreamListeners.isNotEmpty()) {
            IntRange(forwardOffset + 1, pieceBuffers.size - 1).forEach { idx ->
                dispatchData(false, pieceBuffers[idx]!!, idx + 1)
            }
            forwardStreamListeners.clear()
        }
        if (reverseStreamListeners.isNotEmpty()) {
            (reverseOffset - 1 downTo 0).forEach { idx ->
                dispatchData(true, pieceBuffers[idx]!!, idx + 1)
            }
            reverseStreamListeners.clear()
        }

        // Speed is bytes per millisecond since the first channel was attached, or 0 if no time has
        // passed.
        val downloadTime = System.currentTimeMillis() - firstDataTime
        val speed = if (downloadTime > 0) pieceMsg.dataSize / downloadTime else 0L
        // Sums the remaining bytes of every slot. Any null slot found here reports an error
        // instead of producing output.
        val capacity = pieceMsg.attachments.let {
            var cap = 0
            if (it > 0) {
                for (idx in 0 until it) {
                    if (pieceBuffers[idx] == null) {
                        Logger2.e("$level-$sn bufArr index $idx is null")
                        listener.onSynthesizerError(pieceMsg, segment)
                        return false
                    }
                    cap += pieceBuffers[idx]!!.remaining()
                }
            }
            cap
        }
        // Each slot is copied from the start of its backing array, so a slot's data is expected to
        // begin at array offset 0.
        val pieceData = ByteBuffer.allocate(capacity)
        pieceMsg.attachments.let {
            if (it > 0) {
                for (idx in 0 until it) {
                    pieceData.put(pieceBuffers[idx]!!.array(), 0, pieceBuffers[idx]!!.remaining())
                }
            }
        }
        pieceData.flip()
        val array = pieceData.array()
        // The buffer was allocated with the summed capacity, so this compares the pieces' total
        // length with the size the piece message announced.
        if (array.size != pieceMsg.dataSize) {
            Logger2.e("$level-$sn expectedSize ${pieceMsg.dataSize} not equal to byteLength ${array.size} forwardOffset $forwardOffset reverseOffset $reverseOffset")
            listener.onSynthesizerError(pieceMsg, segment)
            pauseChannels()
            return false
        }
        // The output keeps the segment's URL when one is known, otherwise an empty string.
        val out = SegmentBase(sn, pieceMsg.segId, level, segment?.urlString ?: "")
        out.buffer = array
        listener.onSynthesizerOutput(
            out, SynthesizerInfo(
                speed.toInt(), forwardBytes, reverseBytes
            )
        )
        return false
    }

    /**
     * sn here is the 1-based data number. A direction's last piece is sn 1 for reverse and sn
     * attachments for forward. The buffer is recorded for later replay, and the lists are merged
     * on the last piece so each holds every piece. Listeners are cleared afterwards because their
     * direction is complete.
     */
    private fun dispatchData(
        reverseTag: Boolean,
        buf: ByteBuffer,
        sn: Int,
    ) {
        val attachments = pieceMsg.attachments
        val isLastDataSn = (reverseTag && sn == 1) || (!reverseTag && sn == attachments)
        val listeners = if (reverseTag) reverseStreamListeners else forwardStreamListeners
        listeners.also { syncList ->
            synchronized(syncList) {
                if (reverseTag) {
                    reverseBuffers.add(buf)
                } else {
                    forwardBuffers.add(buf)
                }
                if (isLastDataSn) {
                    val forwardSnapshot = forwardBuffers.toList()
                    forwardBuffers.addAll(reverseBuffers.toList())
                    reverseBuffers.addAll(forwardSnapshot)
                }
                for (l in syncList) {
                    val dupBuf = buf.duplicate()
                    l.onData(dupBuf, isLastDataSn)
                }
            }
        }

        if (isLastDataSn) {
            listeners.clear()
        }
    }

    /**
     * Validates a channel's piece message before the segment is sized. It requires a positive
     * size, at least one attachment, and no more attachments than 64000-byte pieces can fill; for
     * example dataSize 128001 allows at most (128000 / 64000) + 1 = 3. The segId must match any
     * known pieceMsg or segment segId. A failure drops the channel.
     */
    private fun onPieceMessage(channel: DataChannel, msg: PieceMessage) {
        if (destroyed) return
        if (!isOwnChannel(channel)) return
        if (msg.dataSize <= 0 || msg.attachments <= 0
            || msg.attachments > (msg.dataSize - 1) / 64000 + 1
            || ((pieceMsg.segId != "" && pieceMsg.segId != msg.segId)
                    || (segment != null && segment?.segId != msg.segId))
        ) {
            val localSegId = if (pieceMsg.segId != "") {
                pieceMsg.segId
            } else {
                segment?.segId
            }
            Logger2.e("onPiece segId ${msg.segId} not match $localSegId dataSize ${msg.dataSize} attachments ${msg.attachments}")
            removeChannel(channel)
            return
        }
        if (pieceMsg.dataSize > 0 && msg.dataSize != pieceMsg.dataSize) {
            Logger2.e("onPiece ${msg.level}-${msg.sn} size not match")
            removeChannel(channel)
            return
        }
        // Only the first accepted message sizes the array. Setting reverseOffset to attachments
        // marks that no reverse piece has arrived yet.
        if (pieceBuffers.isEmpty()) {
            // all as expected
            pieceMsg = msg
            reverseOffset = msg.attachments
            pieceBuffers = arrayOfNulls(msg.attachments)
            lastPieceTime = System.currentTimeMillis()
        }
    }

    /**
     * Any channel that is not the reverse channel is handled as the forward one. With reset, the
     * slots that direction filled are cleared and its offset returns to the starting value, so the
     * other direction or HTTP can refill them. When no channel is left, loadSegment decides the
     * fallback.
     */
    fun removeChannel(channel: DataChannel, reset: Boolean = false) {
        channel.dataCallback = null
        if (channel === reverseChannel) {
            reverseChannel = null
            if (reset) {
                if (reverseOffset < pieceMsg.attachments) {
                    for (idx in reverseOffset until pieceMsg.attachments) {
                        pieceBuffers[idx] = null
                    }
                }
                reverseOffset = if (pieceMsg.attachments > 0) pieceMsg.attachments else 10000
            }
        } else {
            forwardChannel = null
            if (reset) {
                if (forwardOffset >= 0) {
                    for (idx in 0 .. forwardOffset) {
                        pieceBuffers[idx] = null
                    }
                }
                forwardOffset = -1
            }
        }
        if (hasNoChannel) {
            loadSegment(false)
        }
    }

    /**
     * A non-positive timeout schedules a 15 ms task with no speed check and leaves deadline
     * unchanged. Otherwise deadline is moved to now plus timeout.
     */
    fun scheduleTimeout(timeout: Long) {
        val now = System.currentTimeMillis()
        if (timeout <= 0) {
            scheduleTimeoutTask(15L, false)
            return
        }
        deadline = now + timeout
        scheduleTimeoutTask(timeout, true)
    }

    fun applyExtra(extra: SynthesizerExtra) {
        segment = extra.segment
        timeoutMillis = extra.httpLoadTime
    }

    /**
     * Bytes per millisecond still needed: the bytes not yet received by the attached channels
     * divided by the time left. For example, dataSize 640000, 320000 received and 2000 ms left
     * gives 160. Callers must pass a positive time.
     */
    internal fun calcRequiredSpeed(remainLoadTime: Long): Long {
        var downloadedSize = 0
        listOfNotNull(forwardChannel, reverseChannel).forEach { channel ->
            downloadedSize += channel.receiveSize
        }
        return (pieceMsg.dataSize - downloadedSize) / remainLoadTime
    }

    internal val hasBothChannels: Boolean
        get() = forwardChannel != null && reverseChannel != null
    internal val hasNoChannel: Boolean
        get() = forwardChannel == null && reverseChannel == null
    internal val hasForwardChannel: Boolean
        get() = forwardChannel != null
    val hasStarted: Boolean
        get() = lastPieceTime > 0 || resumed

    private fun countStreamListeners(): Int {
        return forwardStreamListeners.size + reverseStreamListeners.size
    }

    /**
     * Never waits when no time is left, no channel is attached or listeners are streaming. Within
     * 500 ms of the first attach it always waits. Under 1000 ms it waits once pieces have started
     * and more than 3000 ms remain. Otherwise it waits only if the current channel speed covers
     * the required speed.
     */
    private fun shouldWaitRemain(remainLoadTime: Long): Boolean {
        if (remainLoadTime <= 0 || hasNoChannel || countStreamListeners() > 0) {
            return false
        }
        val firstLoadElapsed = System.currentTimeMillis() - firstDataTime
        if (firstLoadElapsed < 500) {
            return true
        }
        if (firstLoadElapsed < 1000 && lastPieceTime > 0 && remainLoadTime > 3000) {
            return true
        }
        if (lastPieceTime != 0L && remainLoadTime > 0) {
            val curSpeed = sumChannelBytes()
            val requestSpeed = calcRequiredSpeed(remainLoadTime)
            Logger2.i("syn remainLoadTime $remainLoadTime speed $curSpeed required $requestSpeed")
            return requestSpeed > 0 && curSpeed >= requestSpeed
        }
        return false
    }

    /**
     * Central decision point after a timeout, a finished buffer array or a lost channel. It may
     * keep waiting, resume the missing range over HTTP once, or give up. Giving up reports an
     * abort when some pieces are held and an error when none are.
     */
    fun loadSegment(timeout: Boolean = false, checkSpeed: Boolean = true) {
        if (destroyed) {
            return
        }
        val sn = this.pieceMsg.sn
        val level = this.pieceMsg.level
        val dataSize = this.pieceMsg.dataSize
        val attachments = this.pieceMsg.attachments
        if (dataSize == 0 || lastPieceTime == 0L) {
            Logger2.w("syn load timeout $level-$sn url ${segment?.urlString}")
            listener.onSynthesizerError(pieceMsg, segment)
            return
        }
        // Sets waitingRemain so onSegmentReady triggers another load, and schedules a new task
        // timeoutMillis + 200 ms later without a speed check.
        if (timeout && lastPieceTime > 0) {
            Logger2.w("syn ${countMissingPieces()} of $attachments packets loaded")
            if (shouldWaitRemain(timeoutMillis)) {
                val tm = 200L
                waitingRemain = true
                Logger2.i("syn wait for remain ${timeoutMillis + tm}")
                scheduleTimeoutTask(timeoutMillis + tm, false)
                return
            }
        }
        // Crossed offsets make the covered count exceed attachments, and the segment cannot be
        // assembled consistently.
        if (countMissingPieces() > attachments) {
            listener.onSynthesizerError(pieceMsg, segment)
            return
        }
        if (checkSpeed) {
            // Only the slowest attached channel is asked to choke.
            listOfNotNull(forwardChannel, reverseChannel).minByOrNull { it.currentSpeed() }?.let {
                Logger2.w(
                    "timeout while downloading from ${it.remotePeerId}, " +
                            "${it.pieceMsg.attachments - it.pendingData} of ${it.pieceMsg.attachments} packets loaded " +
                            "pieceMsg ${it.pieceMsg.sn}"
                )
                it.chokeIfSlow(false)
            }
        }
        // Once resumed, later calls return here without starting a second request.
        if (rangeSupported && segment?.urlString != null) {
            if (!resumed) {
                val sn2 = this.pieceMsg.sn
                val level2 = this.pieceMsg.level
                val dataSize2 = this.pieceMsg.dataSize

                val headers = segment?.headers
                var rangeStart = 0
                var rangeEnd = 0
                if (headers != null) {
                    // An existing Range header such as "bytes=1000-5000" becomes the base: its
                    // start is added to, and its end caps the request. A missing end leaves
                    // rangeEnd at 0, meaning up to dataSize - 1.
                    headers["Range"]?.let {
                        val sp = it.substring("bytes=".length).split("-".toRegex()).toTypedArray()
                        rangeStart = if (sp[0] == "") 0 else sp[0].toInt()
                        rangeEnd = if (sp.size == 2 && sp[1] != "") sp[1].toInt() else 0
                    }
                }

                // offset of the last piece loaded in forward direction, shared with the http callback
                val httpOffset = Ref.IntRef()
                // With startOffset and missEnd the request covers only the gap between the
                // offsets. boundTrunc is the number of 64000-byte slots, counting a short last
                // one.
                val startOffset = forwardOffset
                httpOffset.element = startOffset
                val missEnd = reverseOffset
                var slotsLimit = if (rangeEnd > 0) rangeEnd else dataSize2 - 1
                val totalSlots = dataSize2 / 64000
                val lastSlotBytes = dataSize2 % 64000
                val boundTrunc = if (lastSlotBytes > 0) totalSlots + 1 else totalSlots

                if (startOffset >= 0) {
                    rangeStart += (startOffset + 1) * 64000
                }
                var range = "bytes=$rangeStart-"
                // The end is pulled back past the slots the reverse channel already holds. For
                // example, dataSize 300000 gives 4 full slots, lastSlotBytes 44000 and boundTrunc
                // 5. With reverseOffset 3 the end becomes 299999 - (44000 + 64000) = 191999, just
                // before slot 3 starting at 192000. With no reverse piece, missEnd equals
                // boundTrunc and the range stays open-ended.
                if (missEnd in 0 until boundTrunc) {
                    slotsLimit -= (if (lastSlotBytes > 0) lastSlotBytes else 64000) + (boundTrunc - missEnd - 1) * 64000
                    range += slotsLimit
                } else if (rangeEnd != 0) {
                    range += slotsLimit
                }

                // count is the number of bytes requested. For example, dataSize 320000 with
                // forwardOffset 1 and reverseOffset 4 gives "bytes=128000-255999" and count
                // 128000.
                val count = slotsLimit - rangeStart + 1

                if (count > 0) {
                    // A request for the whole body sends no Range header.
                    if (range != "bytes=0-") {
                        (headers as MutableMap<String, String>)["Range"] = range
                    }

                    val started = System.currentTimeMillis()

                    Logger2.i("continue download $level2-$sn2 from ${segment?.urlString} range: $range")
                    resumed = true

                    val segBase = SegmentBase(sn2, pieceMsg.segId, level2, segment?.urlString!!)
                    httpCall = HttpLoader.load(
                        segBase, headers,
                        SynthesizerHttpCallback(
                            this@Synthesizer, segBase, range,
                            sn2, httpOffset, count, started
                        ), config.okHttpClient, false
                    )

                    // P2P transfers are cancelled right after the HTTP call is started, so the gap
                    // is filled by HTTP alone.
                    cancelDownloads()
                }
            }
            return
        }
        // Without range support or a URL the gap cannot be fetched, so listeners are aborted
        // before the result is reported.
        Logger2.w("syn rangeSupported $rangeSupported url ${segment?.urlString}")
        abortListeners()
        if (canComplete()) {
            listener.onSynthesizerAbort(pieceMsg)
        } else {
            listener.onSynthesizerError(pieceMsg, segment)
        }
        cancelDownloads()
    }

    /**
     * The cancelled flag makes this run at most once. Only channels with a known segId that are
     * still downloading with more than 2 pending packets are told. Inside apply, lastPieceTime is
     * the channel's field, not the synthesizer's.
     */
    private fun cancelDownloads() {
        if (cancelled) {
            return
        }
        cancelled = true
        listOfNotNull(forwardChannel, reverseChannel).forEach { channel ->
            val sn2 = pieceMsg.sn
            val level2 = pieceMsg.level
            val segId2 = pieceMsg.segId
            channel.apply {
                if (segId2 != "" && isDownloading && pendingData > 2) {
                    Logger2.i("cancel download $sn2 remain packets $pendingData")
                    this.lastPieceTime = 0L
                    sendJson(mutableMapOf<String, Any>().also { map ->
                        map["event"] = "PIECE_CANCEL"
                        map["seg_id"] = segId2
                        map["sn"] = sn2
                        if (sn2 >= 0) {
                            map["level"] = level2
                        }
                    })
                }
            }
        }
    }

    /**
     * Non-positive delays schedule nothing. The task is stored so destroy and completion can
     * cancel it. If the shared Timer refuses the task, loadSegment runs at once with the flag as
     * its first argument.
     */
    private fun scheduleTimeoutTask(delayTime: Long, checkSpeed: Boolean) {
        if (delayTime > 0) {
            val task = TimeoutTask(this, checkSpeed)
            timeoutTask = task
            try {
                timer.schedule(task, delayTime)
            } catch (e: Exception) {
                Logger2.e(e.stackTraceToString())
                loadSegment(checkSpeed)
            }
        }
    }

    /**
     * The constructor's optional extra supplies the segment and the HTTP time budget before any
     * channel is attached.
     */
    init {
        if (extra != null) {
            applyExtra(extra)
        }
    }
}

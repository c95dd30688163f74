package com.alravo.core.hls

import app.core.Logger2
import com.alravo.core.p2p.DataChannel
import com.alravo.core.p2p.LoaderCallback
import com.alravo.core.p2p.P2pConfig
import com.alravo.core.p2p.P2pScheduler
import com.alravo.core.p2p.P2pStatisticsListener
import com.alravo.core.p2p.PieceMessage
import com.alravo.core.segment.HttpLoader
import com.alravo.core.segment.SegmentBase
import com.alravo.core.tracking.StreamingType
import java.util.concurrent.ConcurrentHashMap

/**
 * Scheduler for HLS. A segment comes from the cache or over HTTP; each one loaded is announced to
 * the peers with HAVE, and peers' requests are answered from the cache. What each peer holds is
 * kept from its HAVE and LOST messages.
 */
open class HlsScheduler(config: P2pConfig, listener: P2pStatisticsListener?, isLive: Boolean) :
    P2pScheduler(config, listener, isLive) {

    /**
     * Segment id to the ids of the peers that announced it. Not touched by initScheduler, which runs
     * before this initializer.
     */
    private val peerSegments = ConcurrentHashMap<String, MutableSet<String>>()

    override val streamingType: StreamingType
        get() = StreamingType.HLS

    override fun initScheduler() {
        Logger2.i("init $streamingType scheduler, live $isLive")
    }

    /**
     * Drops what peers that are gone announced.
     */
    override fun runPeriodicTask() {
        val connected = peers.peerMap.keys
        peerSegments.values.forEach { it.retainAll(connected) }
    }

    override fun removePeerId(id: String) {
        peerSegments.values.forEach { it.remove(id) }
    }

    override fun onPeerAdded(channel: DataChannel) {
        hlsTrack.segments().forEach { channel.sendHave(it.sn, it.segId, it.level, false, true) }
    }

    /**
     * Returns the segment with its data, or null when the HTTP load fails.
     */
    override fun prepareSegment(segment: SegmentBase?): SegmentBase? {
        if (segment == null) {
            return null
        }
        hlsTrack.get(segment.segId)?.let { return it }
        mCurr = segment
        lastActiveTime = System.currentTimeMillis()
        recentRequestCount++
        var data: ByteArray? = null
        HttpLoader.load(segment, segment.headers, object : LoaderCallback {
            override fun onFailure(segId: String, message: Int, isTimeout: Boolean) {
                Logger2.w("http load $segId failed, code $message timeout $isTimeout")
            }

            override fun onHeader(contentType: String, contentLength: Long) {}

            override fun onResponse(httpPayload: ByteArray, contentType: String) {
                data = httpPayload
            }
        }, replacedConfig.okHttpClient, true)
        val payload = data ?: return null
        segment.buffer = payload
        recordHttpDownload(payload.size)
        hlsTrack.put(segment)
        peers.peerList().forEach { it.sendHave(segment.sn, segment.segId, segment.level, false, true) }
        return segment
    }

    override fun onDataChannelHave(
        peer: DataChannel, sn: Long, segId: String, level: Int, reverse: Boolean, complete: Boolean
    ) {
        peerSegments.getOrPut(segId) { ConcurrentHashMap.newKeySet() }.add(peer.remotePeerId)
    }

    override fun onDataChannelLost(peer: DataChannel, sn: Long, segId: String?, level: Int) {
        segId?.let { peerSegments[it]?.remove(peer.remotePeerId) }
    }

    override fun onDataChannelRequest(
        peer: DataChannel, segId: String?, sn: Long, level: Int, urgent: Boolean, reverse: Boolean
    ) {
        val data = segId?.let { hlsTrack.get(it) }?.buffer
        if (segId == null || data == null) {
            peer.sendPieceNotFound(segId, sn, level)
            return
        }
        peer.sendData(data, segId, sn, level, reverse)
    }

    /**
     * Segments are not requested from peers here, so an incoming piece is unasked for.
     */
    override fun onDataChannelPiece(peer: DataChannel, msg: PieceMessage) {
        Logger2.w("unrequested piece ${msg.segId} from ${peer.remotePeerId}")
    }

    /**
     * The channel itself stops the upload of a cancelled segment.
     */
    override fun onDataChannelPieceCancel(peer: DataChannel, segId: String, sn: Long, level: Int) {
        Logger2.i("${peer.remotePeerId} cancelled $segId")
    }

    override fun onDataChannelPieceNotFound(peer: DataChannel, segId: String?, sn: Long, level: Int) {
        segId?.let { peerSegments[it]?.remove(peer.remotePeerId) }
    }
}

/*
 * Callbacks a scheduler gets for one peer channel's segment messages, from announcements and
 * requests to piece transfers and their replies. Each call carries its channel, so one listener
 * serves many peers.
 */
package com.alravo.core.p2p

/**
 * The segment messages of a connected peer, for its scheduler.
 */
interface DataChannelMsgListener {
    /**
     * HlsScheduler records the peer as a holder of segId on HAVE and drops it on LOST.
     */
    fun onDataChannelHave(peer: DataChannel, sn: Long, segId: String, level: Int, reverse: Boolean, complete: Boolean)
    fun onDataChannelLost(peer: DataChannel, sn: Long, segId: String?, level: Int)
    fun onDataChannelRequest(peer: DataChannel, segId: String?, sn: Long, level: Int, urgent: Boolean, reverse: Boolean)
    fun onDataChannelPiece(peer: DataChannel, msg: PieceMessage)
    fun onDataChannelPieceCancel(peer: DataChannel, segId: String, sn: Long, level: Int)
    fun onDataChannelPieceNotFound(peer: DataChannel, segId: String?, sn: Long, level: Int)
    fun onDataChannelPieceAbort(peer: DataChannel, sn: Long, segId: String, level: Int, reason: String?)
    fun onDataChannelPieceAck(peer: DataChannel, segId: String, sn: Long, level: Int, size: Int, speed: Int)
    fun onDataChannelDisconnect(peer: DataChannel)
}

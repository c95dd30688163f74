package com.alravo.core.p2p

/**
 * Header of a piece transfer: the segment, its size in bytes and the number of binary frames that
 * follow, in reverse order when reverse is set.
 */
data class PieceMessage(
    val sn: Long,
    val segId: String,
    val level: Int,
    val size: Int,
    val attachments: Int,
    val reverse: Boolean
) {
    val dataSize: Int
        get() = size

    val totalPackets: Int
        get() = attachments
}

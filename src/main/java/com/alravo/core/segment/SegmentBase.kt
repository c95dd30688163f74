package com.alravo.core.segment

/**
 * One media segment: its sequence number, id, quality level, url and request headers, and its
 * data once loaded.
 */
open class SegmentBase(
    @JvmField val sn: Long,
    @JvmField val segId: String,
    @JvmField val level: Int,
    @JvmField val urlString: String
) {
    @JvmField
    var headers: Map<String, String> = HashMap()

    @JvmField
    var buffer: ByteArray? = null
}

package com.alravo.core.segment

/**
 * HLS segment ids from the whole segment url, query and byte range included, so two urls that
 * differ only in their query are different segments.
 */
class StrictHlsSegmentIdGenerator {
    fun getSegmentId(segmentUrl: String, byteRange: String?): String {
        return if (byteRange.isNullOrEmpty()) segmentUrl else "$segmentUrl|$byteRange"
    }
}

package com.alravo.core.segment

/**
 * How much of a segment a peer holds: the start, the end, or all of it.
 */
enum class SegmentState {
    PARTIAL_FORWARD, PARTIAL_REVERSE, COMPLETE
}

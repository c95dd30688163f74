/*
 * Pairs a segment with the HTTP load time given for it.
 */
package com.alravo.core.p2p

import com.alravo.core.segment.SegmentBase

data class SynthesizerExtra(
    @JvmField val segment: SegmentBase,
    @JvmField val httpLoadTime: Long
)

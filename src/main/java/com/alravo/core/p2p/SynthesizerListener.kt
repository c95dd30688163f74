package com.alravo.core.p2p

import com.alravo.core.segment.SegmentBase

/**
 * Outcome of a synthesizer: the assembled segment, a failure, or an abort with some pieces held.
 */
interface SynthesizerListener {
    fun onSynthesizerOutput(segment: SegmentBase, info: SynthesizerInfo)
    fun onSynthesizerError(msg: PieceMessage, segment: SegmentBase?)
    fun onSynthesizerAbort(msg: PieceMessage)
}

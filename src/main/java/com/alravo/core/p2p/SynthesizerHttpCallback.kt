/*
 * Receives the HTTP range response that fills a synthesizer's missing pieces. Every callback does
 * nothing once the synthesizer is destroyed. onHeader checks the length, and onResponse updates
 * the smoothed speed and stores the pieces. The shared cursor links the two: the header step can
 * reset it so the body fills from the first piece.
 */
package com.alravo.core.p2p

import kotlin.jvm.internal.Ref
import app.core.Logger2
import com.alravo.core.segment.SegmentBase

class SynthesizerHttpCallback(
    @JvmField val synthesizer: Synthesizer,
    @JvmField val segment: SegmentBase,
    @JvmField val range: String,
    @JvmField val sn: Long,
    @JvmField val cursor: Ref.IntRef,
    @JvmField val expectedSize: Int,
    @JvmField val startTime: Long
) : LoaderCallback {

    override fun onFailure(segId: String, message: Int, isTimeout: Boolean) {
        if (synthesizer.destroyed) {
            return
        }
        synthesizer.listener.onSynthesizerError(synthesizer.pieceMsg, segment)
    }

    override fun onHeader(contentType: String, contentLength: Long) {
        if (synthesizer.destroyed) {
            return
        }
        // A full-segment reply to a range that does not start at 0 sets cursor to -1, so
        // onResponse starts at index 0. Any other length that differs from expectedSize is
        // reported as an error.
        if (contentLength.toInt() == synthesizer.pieceMsg.size && range != "bytes=0-") {
            Logger2.w("syn range request " + sn + " resp whole ts, range " + range)
            cursor.element = -1
        } else if (contentLength.toInt() != expectedSize) {
            Logger2.e("onBodyStart total " + contentLength + " != expectedSize " + expectedSize)
            synthesizer.listener.onSynthesizerError(synthesizer.pieceMsg, segment)
        }
    }

    override fun onResponse(httpPayload: ByteArray, contentType: String) {
        if (synthesizer.destroyed) {
            return
        }
        val durationMs = System.currentTimeMillis() - startTime
        // This is bytes per millisecond, guarded against a zero duration. For example, 200000
        // bytes in 400 ms gives 500, and an old speed of 1000 becomes 0.4 * 1000 + 0.6 * 500 =
        // 700.
        val speedKbps = httpPayload.size / durationMs.coerceAtLeast(1L).toInt()
        synthesizer.coordinator.speed =
            (0.4 * synthesizer.coordinator.speed + 0.6 * speedKbps).toInt()
        val buffers = PieceHelper.split(httpPayload)
        // Pieces are placed from the slot after the cursor, with i + 1 passed as the piece number.
        // Filled slots are skipped, and the loop stops at the end of pieceBuffers.
        var i = cursor.element + 1
        for (j in buffers.indices) {
            if (synthesizer.destroyed) {
                break
            }
            if (i > synthesizer.pieceBuffers.size - 1) {
                Logger2.e("fromIndex > bufArr size")
                break
            }
            if (synthesizer.pieceBuffers[i] == null) {
                synthesizer.receivePieceData(
                    false,
                    i + 1,
                    buffers[j],
                    false
                )
            } else {
                Logger2.w("loadRemainBufferByHttp already has $i")
            }
            i++
        }
        synthesizer.httpCall = null
    }
}

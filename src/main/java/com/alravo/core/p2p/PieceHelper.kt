package com.alravo.core.p2p

import android.os.Handler
import android.os.Looper
import java.nio.ByteBuffer

/**
 * Splitting of segment data into 64000-byte frames, and the handler of the channel timeouts.
 */
object PieceHelper {
    const val PIECE_SIZE = 64000

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Each frame has its own array, so ByteBuffer.array() is exactly the frame.
     */
    @JvmStatic
    fun split(data: ByteArray): List<ByteBuffer> {
        val frames = ArrayList<ByteBuffer>((data.size + PIECE_SIZE - 1) / PIECE_SIZE)
        var offset = 0
        while (offset < data.size) {
            val end = minOf(offset + PIECE_SIZE, data.size)
            frames.add(ByteBuffer.wrap(data.copyOfRange(offset, end)))
            offset = end
        }
        return frames
    }
}

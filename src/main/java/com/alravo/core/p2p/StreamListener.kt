package com.alravo.core.p2p

import java.nio.ByteBuffer

/**
 * Receives a segment's frames as they arrive, for the peer peerId: first the frames already held,
 * then each new one, last set on the final frame.
 */
interface StreamListener {
    val peerId: String?
    fun onInitialBufferArray(buffers: List<ByteBuffer>)
    fun onData(buffer: ByteBuffer, last: Boolean)
    fun onBytes(buffer: ByteBuffer)
    fun onAbort(reason: String)
}

/*
 * Sends a String as text and a ByteBuffer as binary using the buffer's whole backing array; other
 * types are ignored. Nothing is sent unless the data channel exists and is open. It runs on the
 * PeerChannel worker through write, whose callback reads connected afterwards. A send exception
 * sets connected to false and reports a close unless the channel is disposing.
 */
package com.alravo.core.p2p

import app.core.Logger2
import app.core.NoArgFunction
import com.alravo.core.utils.stackTraceToString
import java.nio.ByteBuffer

internal class WriteTask(val channel: PeerChannel, val data: Any) : NoArgFunction<Unit> {
    override fun invoke() {
        if ((channel.dataChannel != null) && channel.dataChannel!!.isOpen()) {
            try {
                when (data) {
                    is String -> channel.dataChannel!!.sendText(data as String)
                    is ByteBuffer -> channel.dataChannel!!.sendBinary((data as ByteBuffer).array())
                }
            } catch (e: Exception) {
                Logger2.warn(e.stackTraceToString())

                if (channel.disposing) {
                    return
                }

                channel.connected = false
                channel.listener?.let {
                    it.peerChannelDidClose()
                }
            }
        }
    }
}

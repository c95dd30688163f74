/*
 * Sends a text message only when the data channel exists and is open, and otherwise drops it. A
 * send exception marks the channel disconnected and reports a close unless the channel is
 * disposing.
 */
package com.alravo.core.p2p

import app.core.Logger2
import app.core.NoArgFunction
import com.alravo.core.utils.stackTraceToString

internal class SendJsonMessageTask(val channel: PeerChannel, val msg: String) : NoArgFunction<Unit> {
    override fun invoke() {
        if ((channel.dataChannel != null) && channel.dataChannel!!.isOpen()) {
            try {
                channel.dataChannel!!.sendText(msg)
            } catch (e: Exception) {
                Logger2.warn(e.stackTraceToString())

                // While disposing, the send error is only logged; no close is reported.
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

/*
 * Callbacks PeerChannel raises toward its owner: outgoing signals, singly or batched, received
 * messages, and open, close, failure and disconnect events.
 */
package com.alravo.core.p2p

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.nio.ByteBuffer

internal interface PeerChannelListener {
    fun onSignal(signal: JsonObject)
    fun onSignalBatch(batch: JsonArray)
    fun didReceiveJSONMessage(message: JsonObject)
    fun didReceiveBinaryMessage(buffer: ByteBuffer)
    fun peerChannelDidOpen()
    fun peerChannelDidClose()
    fun peerChannelDidFail()
    fun peerChannelDidDisconnect()
}

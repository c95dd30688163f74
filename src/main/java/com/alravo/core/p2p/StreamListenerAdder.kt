package com.alravo.core.p2p

/**
 * Lets stream listeners follow a download in either direction.
 */
interface StreamListenerAdder {
    fun addStreamListener(back: Boolean, handler: StreamListener)
    fun removeStreamListener(peerId: String)
}

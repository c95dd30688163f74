package com.alravo.core.p2p

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Peer channels made ahead of need; a new DataChannel takes one instead of building its own.
 */
class ChannelPool {
    private val channels = ConcurrentLinkedQueue<PeerChannel>()

    internal fun acquire(): PeerChannel? = channels.poll()
}

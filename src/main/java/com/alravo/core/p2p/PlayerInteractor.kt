package com.alravo.core.p2p

/**
 * What the engine asks the player: how many milliseconds are buffered ahead, or -1 when unknown.
 */
fun interface PlayerInteractor {
    fun onBufferedDuration(): Long
}

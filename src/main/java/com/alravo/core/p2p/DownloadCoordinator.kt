package com.alravo.core.p2p

/**
 * Download figures a scheduler shares with its synthesizers: the blended HTTP speed in bytes per
 * millisecond, and the peer budget.
 */
class DownloadCoordinator {
    @Volatile
    var speed = 0

    @Volatile
    var maxPeers = 0
}

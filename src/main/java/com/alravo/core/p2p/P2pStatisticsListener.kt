package com.alravo.core.p2p

/**
 * Traffic and peer events of a scheduler, on the main thread. Sizes are in kB, speeds in bytes per
 * millisecond.
 */
interface P2pStatisticsListener {
    fun onPeers(peers: List<String>)
    fun onP2pUploaded(kb: Int, speed: Int)
    fun onP2pDownloaded(kb: Int, speed: Int)
    fun onHttpDownloaded(kb: Int)
    fun onServerConnected(connected: Boolean)
}

package com.alravo.core.p2p

/**
 * Holds the peers serving the forward and reverse parts; either may be null.
 */
data class TargetPeers(
    @JvmField var forwardPeer: DataChannel?,
    @JvmField var reversePeer: DataChannel?
) {
    /**
     * Check if the TargetPeers is empty.
     * @return true if both forwardPeer and reversePeer are null.
     */
    val isEmpty: Boolean
        get() = forwardPeer == null && reversePeer == null
}

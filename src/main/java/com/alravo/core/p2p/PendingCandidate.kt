package com.alravo.core.p2p

/**
 * A remote ICE candidate waiting for the remote description.
 */
internal data class PendingCandidate(val data: String, val sdpMLineIndex: Int, val mid: String)

package com.alravo.core.p2p

/**
 * One STUN or TURN server: a url, or a host with port and credentials.
 */
data class IceServerConfig(
    val url: String? = null,
    val host: String? = null,
    val port: Int? = null,
    val username: String? = null,
    val password: String? = null
)

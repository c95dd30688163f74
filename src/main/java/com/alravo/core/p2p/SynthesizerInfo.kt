/*
 * Immutable holder for a speed value plus separate http and p2p figures.
 */
package com.alravo.core.p2p

data class SynthesizerInfo(
    @JvmField val speed: Int,
    @JvmField val http: Int,
    @JvmField val p2p: Int
)

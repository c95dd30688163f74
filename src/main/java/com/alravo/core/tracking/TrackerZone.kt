package com.alravo.core.tracking

/**
 * The region whose tracker the engine uses.
 */
enum class TrackerZone {
    HongKong
}

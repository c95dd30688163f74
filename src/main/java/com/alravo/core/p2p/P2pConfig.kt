package com.alravo.core.p2p

import com.alravo.core.tracking.TrackerZone
import com.alravo.core.utils.HttpClientBase
import com.alravo.core.utils.LogLevel
import okhttp3.OkHttpClient

/**
 * Engine settings. The builder sets logging, the tracker zone, whether P2P is on and the time offset
 * tag for playlists; the rest keep their defaults.
 */
class P2pConfig private constructor(builder: Builder) {
    val logLevel: LogLevel = builder.logLevel
    val logEnabled: Boolean = builder.logEnabled
    val trackerZone: TrackerZone = builder.trackerZone
    val p2pEnabled: Boolean = builder.p2pEnabled
    val insertTimeOffsetTag: Double? = builder.insertTimeOffsetTag
    val httpLoadTime = 2000L
    val diskCacheLimit = 1024L * 1024 * 1024
    val memoryCacheCountLimit = 30
    val iceServers = ArrayList<IceServerConfig>()
    val isSetTopBox = false
    val isSharePlaylist = false
    val okHttpClient: OkHttpClient = HttpClientBase.client
    val playerInteractor = PlayerInteractor { -1L }

    class Builder {
        internal var logLevel = LogLevel.WARN
        internal var logEnabled = false
        internal var trackerZone = TrackerZone.HongKong
        internal var p2pEnabled = true
        internal var insertTimeOffsetTag: Double? = null

        fun logLevel(level: LogLevel) = apply { logLevel = level }

        fun logEnabled(enabled: Boolean) = apply { logEnabled = enabled }

        fun trackerZone(zone: TrackerZone) = apply { trackerZone = zone }

        fun p2pEnabled(enabled: Boolean) = apply { p2pEnabled = enabled }

        /**
         * Offset in seconds for the playlist's time offset tag.
         */
        fun insertTimeOffsetTag(offset: Double) = apply { insertTimeOffsetTag = offset }

        fun build() = P2pConfig(this)
    }
}

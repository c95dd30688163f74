package com.alravo.core.dash

import com.alravo.core.hls.HlsScheduler
import com.alravo.core.p2p.P2pConfig
import com.alravo.core.p2p.P2pStatisticsListener
import com.alravo.core.tracking.StreamingType

/**
 * Scheduler for DASH: segments are cached, loaded and shared as for HLS.
 */
class DashScheduler(config: P2pConfig, listener: P2pStatisticsListener?, isLive: Boolean) :
    HlsScheduler(config, listener, isLive) {
    override val streamingType: StreamingType
        get() = StreamingType.DASH
}

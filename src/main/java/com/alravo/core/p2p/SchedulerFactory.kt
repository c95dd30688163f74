/*
 * Maps a streaming type to its scheduler: HLS to HlsScheduler and DASH to DashScheduler, and any
 * other type throws RuntimeException. Each created scheduler starts its timers in its constructor.
 */
package com.alravo.core.p2p

import com.alravo.core.dash.DashScheduler
import com.alravo.core.hls.HlsScheduler
import com.alravo.core.tracking.StreamingType

object SchedulerFactory {
    @JvmStatic
    fun create(
        streamingType: StreamingType,
        config: P2pConfig,
        listener: P2pStatisticsListener?,
        isLive: Boolean
    ): P2pScheduler {
        return when (streamingType) {
            StreamingType.HLS -> HlsScheduler(
                config,
                listener,
                isLive
            )
            StreamingType.DASH -> DashScheduler(
                config,
                listener,
                isLive
            )
            else -> throw RuntimeException("Not yet implemented")
        }
    }
}

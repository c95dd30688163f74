/*
 * Sets up the AlraVo P2P SDK with warning-level logging, P2P on, a Hong Kong tracker zone and a
 * strict HLS segment ID generator, then rewrites stream URLs through it.
 */
package app.core

import com.alravo.core.p2p.P2pConfig
import com.alravo.core.segment.StrictHlsSegmentIdGenerator
import com.alravo.core.tracking.TrackerZone
import com.alravo.core.utils.LogLevel
import com.alravo.sdk.AlraVo

object P2pManager{
    /**
     * Returns null when no AlraVo instance is available.
     */
    fun parseStreamUrl(url :String):String?{
       return  AlraVo.getInstance()?.parseStreamUrl(url)
    }

     fun initAlraVo() {
        AlraVo.init(AppContextHolder.getAppContext(), "YOUR_P2P_TOKEN", P2pConfig.Builder()
            .logLevel(LogLevel.WARN)
            .logEnabled(true)
            .trackerZone(TrackerZone.HongKong)
            .p2pEnabled(true)
            .insertTimeOffsetTag(0.0)
            .build())
        AlraVo.getInstance()?.setHlsSegmentIdGenerator(StrictHlsSegmentIdGenerator())

    }
}

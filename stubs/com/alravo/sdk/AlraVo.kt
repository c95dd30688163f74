// Stand-in for the AlraVo P2P SDK front (com.alravo.sdk), the maker's outside library that no
// registry serves. Only what app.core.P2pManager calls. It keeps the engine settings and the
// segment id generator and applies the log settings; it starts no local proxy, so a stream url is
// played as given, over HTTP.
package com.alravo.sdk

import android.content.Context
import com.alravo.core.logger.LogSettings
import com.alravo.core.p2p.P2pConfig
import com.alravo.core.segment.StrictHlsSegmentIdGenerator

class AlraVo private constructor(
    val context: Context,
    val token: String,
    val config: P2pConfig
) {
    @Volatile
    var segmentIdGenerator: StrictHlsSegmentIdGenerator? = null
        private set

    fun setHlsSegmentIdGenerator(generator: StrictHlsSegmentIdGenerator) {
        segmentIdGenerator = generator
    }

    /**
     * The url the player should open for url: with no local proxy that is url itself.
     */
    fun parseStreamUrl(url: String): String = url

    companion object {
        @Volatile
        private var instance: AlraVo? = null

        /**
         * A second call replaces the first instance with the new settings.
         */
        @JvmStatic
        fun init(context: Context, token: String, config: P2pConfig): AlraVo {
            LogSettings.enabled = config.logEnabled
            LogSettings.level = config.logLevel
            return AlraVo(context.applicationContext ?: context, token, config).also { instance = it }
        }

        /**
         * Null until init has run.
         */
        @JvmStatic
        fun getInstance(): AlraVo? = instance
    }
}

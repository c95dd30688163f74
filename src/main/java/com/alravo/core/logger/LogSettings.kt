package com.alravo.core.logger

import com.alravo.core.utils.LogLevel

/**
 * The engine's log switches, set from P2pConfig when the SDK starts. Debug output needs logging on
 * and a level of DEBUG.
 */
object LogSettings {
    @Volatile
    @JvmStatic
    var enabled = false

    @Volatile
    @JvmStatic
    var level = LogLevel.WARN

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun isDebugEnabled(): Boolean = enabled && level <= LogLevel.DEBUG
}

/*
 * Adds up buffered milliseconds and estimates the remaining delay against wall-clock time since
 * the last reset; one instance is shared through the companion.
 */
package com.alravo.core.utils

import app.core.P2pLogger

class BufferedPredictor {
    var lastResetMillis = 0L
    var bufferedMillis = 0L

    fun addBuffered(durationMillis: Long) {
        bufferedMillis += durationMillis
    }

    fun reset() {
        P2pLogger.i("BufferedPredictor reset")
        lastResetMillis = System.currentTimeMillis()
        bufferedMillis = 0L
    }

    /**
     * Example: 5000 ms buffered and 2000 ms since reset leave 3000, plus the 1500 reserve gives
     * 4500. Once elapsed time exceeds buffered time, state resets and 0 is returned.
     */
    fun getRemainingDelay(): Long {
        val elapsedTime = System.currentTimeMillis() - lastResetMillis
        val delay = bufferedMillis - elapsedTime
        if (delay < 0) {
            reset()
            return 0
        }
        return delay + 1500 // reserve 1500ms
    }

    companion object : SingletonHolder<BufferedPredictor>() {
        override val creator: () -> BufferedPredictor
            get() = { BufferedPredictor() }
    }
}

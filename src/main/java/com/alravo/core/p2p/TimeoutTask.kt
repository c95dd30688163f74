package com.alravo.core.p2p

import java.util.TimerTask

/**
 * Fires when a synthesizer's time is up: it loads what is still missing.
 */
internal class TimeoutTask(private val synthesizer: Synthesizer, private val checkSpeed: Boolean) : TimerTask() {
    override fun run() {
        synthesizer.loadSegment(true, checkSpeed)
    }
}

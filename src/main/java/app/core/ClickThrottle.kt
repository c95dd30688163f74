/*
 * Throttles clicks with a two-minute window: a non-single call passes only if that much time has
 * passed since the last recorded time, while single calls always pass and record the time.
 */
package app.core

import android.view.View

class ClickThrottle {
    var view: View? = null
    private val intervalMillis: Int = 2 * 60 * 1_000

    private var lastClickTime: Long = 0L

    fun shouldTrigger(single: Boolean): Boolean {
        val now = System.currentTimeMillis()

        return if (single) {
            lastClickTime = now
            return true
        } else if (now - lastClickTime < intervalMillis) {
            false  // 阻止触发
        } else {
            lastClickTime = now
            true
        }
    }

    /**
     * 手动刷新防抖时间戳
     */
    fun refreshTimestamp() {
        lastClickTime = System.currentTimeMillis()
    }

    /**
     * Zero lets the next non-single call pass at once.
     */
    fun resetTimestamp() {
        lastClickTime = 0L
    }
}

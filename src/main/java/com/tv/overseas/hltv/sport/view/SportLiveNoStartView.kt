/*
 * Shows a countdown to a race that has not started, plus a booking label, ticking once per second
 * on the main thread. setTime works out the remaining seconds and calls updateDisplay, which draws
 * them and posts the next tick. CountdownHandler then counts down and either redraws or, at zero,
 * stops and runs the callback from setTimeEndCallback. Detaching from the window drops all pending
 * ticks.
 */
package com.tv.overseas.hltv.sport.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.SportLiveNoStartBinding
import com.ralredor.scale.ScaleConstraintLayout
import java.text.DecimalFormat

class SportLiveNoStartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScaleConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val HAND_TIME_MSG = 111
    }
    private val binding by lazy {
        SportLiveNoStartBinding.inflate(LayoutInflater.from(context), this)
    }
    //秒为单位
    private var remainingSeconds: Long = 0

    private var timeEndCallback: (() -> Unit)? = null

    /**
     * The four fields receive days, hours of the day, minutes and seconds, each padded to at least
     * two digits. For example, 90061 s is 25 h, which gives 1 day and 1 hour; the remaining 61 s
     * give 1 minute and 1 second, shown as 01 01 01 01.
     */
    private fun updateDisplay(time: Long) {
        val decimalFormat = DecimalFormat("00")
        val hour = time / 3600
        val day: Long = hour / 24
        val hh = day.toString()
        val minute = (hour % 24).toString()
        //分
        val ff: Long = (time % 3600) / 60
        val mm: String = ff.toString()
        //秒
        val s: Long = (time % 60)
        val ss: String = s.toString()
        binding.tvHourTens.text = decimalFormat.format(hh.toLong())
        binding.tvHourOnes.text = decimalFormat.format(minute.toLong())
        binding.tvMinuteTens.text = decimalFormat.format(mm.toLong())
        binding.tvMinuteOnes.text = decimalFormat.format(ss.toLong())
        // Each draw schedules the next tick, so the loop runs until the count reaches zero or the
        // messages are removed.
        mHandler.sendEmptyMessageDelayed(HAND_TIME_MSG, 1000)
    }

    val mHandler by lazy { CountdownHandler() }


    init {
        binding.root.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }

    fun setCollectStatus(isCollect: Boolean) {
        binding.tvCollectStatus.text =
            if (isCollect) "已预约" else "预约"
    }

    fun setTime(startTime: Long, serviceTime: Long) {
        // 开始时间一分钟后距服务器时间的剩余秒数
        val time = (startTime + 60000) / 1000 - serviceTime
        // The target has already passed, so dashes are shown and no new countdown starts.
        if (time < 0) {
            binding.tvHourTens.text = "-"
            binding.tvHourOnes.text = "-"
            binding.tvMinuteTens.text = "-"
            binding.tvMinuteOnes.text = "-"
            return
        }
        // Removed first so that repeated setTime calls do not leave two tick chains running.
        mHandler.removeMessages(HAND_TIME_MSG)
        remainingSeconds = time
        updateDisplay(remainingSeconds)
    }

    fun setTimeEndCallback(c: () -> Unit) {
        this.timeEndCallback = c
    }

    inner class CountdownHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HAND_TIME_MSG) {
                remainingSeconds -= 1L
                // Reaching zero runs the callback without redrawing, so the display last showed 1
                // second. A start of 0 shows zeros and runs the callback one tick later, at -1.
                if (remainingSeconds <= 0L) {
                    mHandler.removeMessages(HAND_TIME_MSG)
                    this@SportLiveNoStartView.timeEndCallback?.invoke()
                    return
                }
                updateDisplay(remainingSeconds)

            }
        }
    }

}

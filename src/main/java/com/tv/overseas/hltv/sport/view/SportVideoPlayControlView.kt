/*
 * Shows on-demand playback controls: title, team logos and score, a seek bar with current and
 * total time, a play/pause icon and a focus-match label. A LivePlayController supplies position,
 * duration and playback actions; without one, positions read as 0 and actions do nothing.
 * ControlHandler runs three message loops on the main looper: a self-repeating one-second time
 * refresh, a 100 ms seek loop and a five-second auto-hide. A seek starts when a left or right key
 * repeats, and any key-up commits it, which then restarts the time refresh. Seek positions are in
 * milliseconds, while the seek bar and time labels use whole seconds.
 */
package com.tv.overseas.hltv.sport.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import app.core.ImageLoader
import app.core.LivePlayController
import app.core.SportVideoPlayControlBinding
import app.core.setVisible
import com.ralredor.scale.ScaleConstraintLayout
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportVideoDetailBean
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.min

class SportVideoPlayControlView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ScaleConstraintLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding by lazy { SportVideoPlayControlBinding.inflate(LayoutInflater.from(context), this) }
    /**
     * The handler is shared by the hide, time-update and seek loops, which are told apart only by
     * msg.what.
     */
    val mHandler by lazy { ControlHandler() }

    private var playControl: LivePlayController? = null

    // -1 while no seek is in progress
    private var seekPosition = -1

    fun setPlayControl(control: LivePlayController) {
        playControl = control
    }

    // Shows the controls and hides them again after five seconds
    fun showControls() {
        setVisible(true)
        mHandler.removeMessages(MSG_HIDE_CONTROL)
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, 5000L)
    }

    fun hideControls() {
        setVisible(false)
        mHandler.removeMessages(MSG_HIDE_CONTROL)
    }

    /**
     * maxTime is in seconds, the same unit that setCurTime writes to the seek bar.
     */
    fun setMaxTime(maxTime : Int){
        binding.seekBar.max = maxTime
        binding.tvMaxTime.text = formatTime(maxTime)
    }

    @SuppressLint("SetTextI18n")
    fun setTeamInfo(info: SportVideoDetailBean) {
        if (info.confrontTeams != null && info.confrontTeams.size > 1) {
            val teamInfoA = info.confrontTeams[0]
            val teamInfoB = info.confrontTeams[1]
            ImageLoader.load(context, teamInfoA.image, binding.ivTeamA)
            ImageLoader.load(context, teamInfoB.image, binding.ivTeamB)
            binding.tvScore.text = "${teamInfoA.score} : ${teamInfoB.score}"
        }
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    /**
     * Also restarts the hide countdown. After a pause the icon becomes ic_to_play, and after a
     * start it becomes ic_to_pause.
     */
    fun togglePlayPause() {
        showControls()
        if (playControl?.isPlaying() == true) {
            playControl?.pause()
            binding.ivPlayState.setImageResource(R.drawable.ic_to_play)
        } else {
            playControl?.start()
            binding.ivPlayState.setImageResource(R.drawable.ic_to_pause)
        }
    }

    fun setCollectStatus(isCollect: Boolean) {
        binding.tvCollect.text = if (isCollect) "取消焦点赛" else "加入焦点赛"
    }

    private fun setCurTime(curProgress : Int){
            binding.seekBar.progress = curProgress
            binding.tvCurTime.text = formatTime(curProgress)
    }

    fun startTimeUpdates(){
        // Cancelling first keeps a single refresh loop running, because each MSG_UPDATE_TIME
        // message posts the next one.
        stopTimeUpdates()
        mHandler.sendEmptyMessage(MSG_UPDATE_TIME)
    }

    fun stopTimeUpdates(){
        mHandler.removeMessages(MSG_UPDATE_TIME)
    }

    fun refreshTime(){
        // Milliseconds become whole seconds; for example, 65400 ms shows as 65, "00:01:05".
        setCurTime((playControl?.getCurrentPosition() ?: 0) / 1000)
    }


    fun isSeeking() = seekPosition != -1

    /**
     * direction is -1 for left and 1 for right. The early return keeps later key repeats from
     * restarting the loop or resetting the position.
     */
    fun beginSeek(direction: Int) {
        if (isSeeking()) {
            return
        }
        stopTimeUpdates()
        // The seek starts from the current playback position and stops the time refresh, so it
        // does not overwrite the seek progress.
        seekPosition = playControl?.getCurrentPosition() ?: 0
        mHandler.removeMessages(WHAT_SEEK_POSITION)
        val msg = mHandler.obtainMessage(WHAT_SEEK_POSITION)
        msg.arg1 = direction
        mHandler.sendMessage(msg)
    }

    /**
     * Only a DPAD key that is already repeating starts a seek, so a single press is passed on
     * untouched. An ACTION_UP of any key commits a running seek.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_UP -> {
                if (isSeeking()) {
                    commitSeek()
                }
            }
            KeyEvent.ACTION_DOWN -> {
                if ((event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && event.repeatCount > 0) {
                    beginSeek(if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) -1 else 1)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun commitSeek() {
        // The seek loop is stopped before the position is applied, so no further ticks can move
        // it.
        mHandler.removeMessages(WHAT_SEEK_POSITION)
        // Seeking to the very end is pulled back by five seconds
        if (seekPosition >= (playControl?.getDuration() ?: 0)) {
            // With a 600000 ms duration, a seek clamped to 600000 is applied as 595000.
            seekPosition -= 5000
        }
        seekTo(seekPosition)
        binding.ivPlayState.setImageResource(R.drawable.ic_to_pause)
        seekPosition = -1
        startTimeUpdates()
    }

    fun seekTo(position: Int) {
        playControl?.seekTo(position)
    }

    fun updateProgress(maxTime: Int, position: Int) {
        // position is a percentage. For example, 51 with maxTime 600000 gives 51/100*600000/1000 =
        // 306 seconds.
        setCurTime((position / 100f * maxTime / 1000).toInt())
    }

    /**
     * time is in seconds. For example, 3725 gives "01:02:05". The "00" pattern sets only a minimum
     * width, so 100 or more hours print with extra digits.
     */
    fun formatTime(time: Int): String {
        val format = DecimalFormat("00")
        val h = format.format((time / 3600).toLong())
        val m = format.format((time % 3600 / 60).toLong())
        val s = format.format((time % 60).toLong())
        return "$h:$m:$s"
    }

    inner class ControlHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_SEEK_POSITION -> {
                    // Moves the seek position by one percent of the duration per tick
                    val maxTime = playControl?.getDuration() ?: 0
                    if (seekPosition == -1) {
                        seekPosition = playControl?.getCurrentPosition() ?: 0
                    } else {
                        // Each tick moves by duration/100, using integer division. With 600000 ms
                        // that is 6000 ms per 100 ms tick, or 60 seconds of video per second the
                        // key is held.
                        seekPosition += msg.arg1 * (maxTime / 100)
                        // The position is clamped to 0..duration; for example, 598000 plus 6000
                        // becomes 600000.
                        seekPosition = max(0, min(seekPosition, maxTime))
                    }
                    // For example, 306000 of 600000 gives 51.0, which becomes 51 and then 306
                    // seconds in updateProgress.
                    updateProgress(maxTime, (seekPosition * 100f / maxTime).toInt())
                    // Message.obtain copies the message, including arg1, so the direction carries
                    // over. The loop keeps running until commitSeek removes WHAT_SEEK_POSITION.
                    val msg2 = Message.obtain(msg)
                    mHandler.sendMessageDelayed(msg2, 100L)
                }
                MSG_UPDATE_TIME -> {
                    refreshTime()
                    // Reschedules itself, so the refresh keeps running every second until
                    // stopTimeUpdates removes it.
                    sendEmptyMessageDelayed(MSG_UPDATE_TIME,1000)
                }
                MSG_HIDE_CONTROL -> {
                    hideControls()
                }
            }

        }
    }

    companion object {
        private const val WHAT_SEEK_POSITION = 1
        private const val MSG_HIDE_CONTROL = 55
        private const val MSG_UPDATE_TIME = 2
    }
}

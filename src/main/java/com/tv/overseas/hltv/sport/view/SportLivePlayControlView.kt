/*
 * Shows a live match's title, both teams' logos and score, and a focus-match label over the
 * player, and hides itself five seconds after each call to showControls. The hide delay runs
 * through ControlHandler, which is bound to the main looper. Each showControls call cancels the
 * pending hide message and posts a new one, so the countdown restarts. hideControls cancels the
 * pending message, so no later message can hide controls that were shown again.
 */
package com.tv.overseas.hltv.sport.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import app.core.ImageLoader
import app.core.SportLivePlayControlBinding
import app.core.setVisible
import com.ralredor.scale.ScaleConstraintLayout
import com.tv.overseas.hltv.sport.bean.SportVideoDetailBean

class SportLivePlayControlView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ScaleConstraintLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The layout is inflated into this view on first access, so the child views only exist once a
     * method touches binding.
     */
    private val binding by lazy { SportLivePlayControlBinding.inflate(LayoutInflater.from(context), this) }
    /**
     * One handler carries every MSG_HIDE_CONTROL message, so removeMessages on it cancels any
     * earlier countdown.
     */
    val mHandler by lazy { ControlHandler() }

    // Shows the controls and hides them again after five seconds
    fun showControls() {
        setVisible(true)
        // Removing the pending message first means that calling this repeatedly restarts the
        // five-second countdown rather than queuing several hides.
        mHandler.removeMessages(MSG_HIDE_CONTROL)
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL, 5000L)
    }

    fun hideControls() {
        setVisible(false)
        mHandler.removeMessages(MSG_HIDE_CONTROL)
    }

    /**
     * The label text depends only on isCollect; nothing else in the view tracks collect state.
     */
    fun setCollectStatus(isCollect: Boolean) {
        binding.tvCollect.text = if (isCollect) "键取消焦点赛" else "键加入焦点赛"
    }

    @SuppressLint("SetTextI18n")
    fun setTeamInfo(info: SportVideoDetailBean) {
        // The score needs two teams. With a null list or fewer than two entries, the previous
        // logos and score stay on screen, and entries after the second are ignored.
        if (info.confrontTeams != null && info.confrontTeams.size > 1) {
            val teamInfoA = info.confrontTeams[0]
            val teamInfoB = info.confrontTeams[1]
            ImageLoader.load(context, teamInfoA.image, binding.ivTeamA)
            ImageLoader.load(context, teamInfoB.image, binding.ivTeamB)
            // For example, scores 2 and 1 show as "2 : 1".
            binding.tvScore.text = "${teamInfoA.score} : ${teamInfoB.score}"
        }
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    /**
     * Because the handler uses the main looper, hideControls runs on the UI thread even after a
     * delayed send.
     */
    inner class ControlHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_HIDE_CONTROL -> {
                    hideControls()
                }
            }

        }
    }

    companion object {
        private const val MSG_HIDE_CONTROL = 55
    }
}

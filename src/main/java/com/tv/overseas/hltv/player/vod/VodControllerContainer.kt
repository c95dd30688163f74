package com.tv.overseas.hltv.player.vod

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.TextView
import app.core.ScreenScaler
import app.core.colorOf
import app.core.setVisible
import com.jx.global.engine.player.control.BaseVideoController
import com.tv.overseas.hltv.player.R
import com.tv.overseas.hltv.player.vod.control.PlayerErrorView
import com.tv.overseas.hltv.player.vod.control.VodCompleteView
import com.tv.overseas.hltv.player.vod.control.VodSeekControlView

/**
 * The VOD player's controller: the seek bar with its menu and episodes, the error view and the
 * completion view, plus a line of text for the page's custom states. A state where nothing plays
 * (1887, 1888, 1900) stays until 1889 (playback going on) clears it; the others show for a few
 * seconds. While the title has no playable line (1888), OK asks for it (1487, 求片) once.
 */
class VodControllerContainer(context: Context) : BaseVideoController(context) {

    private val tipView = TextView(context).apply {
        textSize = 20f
        setTextColor(colorOf(R.color.white))
        setBackgroundColor(colorOf(R.color.black_85))
        val padding = ScreenScaler.getDefault().scaleWidth(16)
        setPadding(padding, padding, padding, padding)
        setVisible(false)
    }

    private val hideTip = Runnable { tipView.setVisible(false) }

    private var noLine = false

    private var lasting = false

    init {
        addControlComponent(VodSeekControlView(context), PlayerErrorView(context), VodCompleteView(context))
        val params = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        params.topMargin = ScreenScaler.getDefault().scaleWidth(40)
        addView(tipView, params)
    }

    override fun setCustomizeState(state: Int) {
        super.setCustomizeState(state)
        if (state == 1888 || state == 1889 || state == 1897) noLine = state == 1888
        val tip = TIPS[state]
        if (tip == null) {
            if (state == 1889 && lasting) tipView.setVisible(false)
            return
        }
        removeCallbacks(hideTip)
        tipView.text = tip
        tipView.setVisible(true)
        lasting = state == 1887 || state == 1888 || state == 1900
        if (!lasting) postDelayed(hideTip, 3000)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (noLine && event.action == KeyEvent.ACTION_DOWN &&
            (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            noLine = false
            onChildClick(1487, null, false)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        private val TIPS = mapOf(
            1887 to "该影片仅支持最优线路，登录后即可观看",
            1888 to "暂无可播放的线路，按确认键求片",
            1892 to "当前影片仅有标准线路",
            1893 to "线路切换成功",
            1894 to "已为您切换至最优线路",
            1895 to "登录后可观看最优线路",
            1896 to "正在切换剧集",
            1897 to "求片成功，我们会尽快处理",
            1899 to "当前线路播放失败，正在为您切换线路",
            1900 to "登录后即可观看",
            1901 to "您已退出登录",
        )
    }
}

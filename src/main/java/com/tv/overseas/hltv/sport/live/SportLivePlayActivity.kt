/*
 * Builds its whole screen in code and asks SportLivePlayViewModel for the race detail. The detail
 * observer routes each result into show(), which picks the countdown, VIP, error or playback
 * state. play() creates the LivePlayController once, keeps it, and starts a self-reposting score
 * task on playerContainer's message queue. onStop cancels that task and stops the player.
 * onRestart reloads the detail, so coming back runs show() and, for a playable race, play() again.
 */
package com.tv.overseas.hltv.sport.live

import android.graphics.Color
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.core.AppConfig2
import app.core.AppContext
import app.core.AspectRatio
import app.core.BaseKViewModel
import app.core.LivePlayController
import app.core.LoginHelper
import app.core.MediaSource
import app.core.SportLivePlayViewModel
import app.core.SportRaceStatus
import app.core.SportRouter
import app.core.isVisible
import app.core.setVisible
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.loading.FullScreenLoadingView
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportVideoDetailBean
import com.tv.overseas.hltv.sport.view.SportLiveNoStartView
import com.tv.overseas.hltv.sport.view.SportLivePlayControlView
import com.tv.overseas.hltv.sport.view.SportNeedVipView

/**
 * 赛事直播 (extras id, name): before the start a countdown, after which the race loads again; a
 * live race plays for a signed-in VIP user, with the score overlay refreshed every 30 s, and
 * asks anyone else to log in or open VIP; an ended race goes to its replay. OK on the countdown
 * and DPAD_DOWN while playing follow or unfollow the race (login first).
 */
class SportLivePlayActivity : BaseKtActivity(0) {
    private val viewModel: SportLivePlayViewModel by viewModels()
    /**
     * A missing extra becomes an empty id, which is still passed to every load, refresh and follow
     * call.
     */
    private val raceId: String by lazy { intent?.getStringExtra("id") ?: "" }
    private val raceName: String by lazy { intent?.getStringExtra("name") ?: "" }

    private lateinit var playerContainer: FrameLayout
    private lateinit var loadingView: FullScreenLoadingView
    private lateinit var noStartView: SportLiveNoStartView
    private lateinit var needVipView: SportNeedVipView
    private lateinit var controlView: SportLivePlayControlView
    /**
     * Null until the first playable detail; dispatchKeyEvent treats non-null as the playback
     * state, and it stays set after onStop.
     */
    private var player: LivePlayController? = null

    /**
     * Reposts itself after each run, so the score refreshes every 30 s until the callback is
     * removed in play() or onStop(). The first refresh comes 30 s after play(), not at once.
     */
    private val scoreTask = object : Runnable {
        override fun run() {
            viewModel.refreshScore(raceId)
            playerContainer.postDelayed(this, SCORE_INTERVAL)
        }
    }

    override fun getBaseViewModel(): BaseKViewModel = viewModel

    override fun initView() {
        playerContainer = FrameLayout(this)
        loadingView = FullScreenLoadingView(this)
        noStartView = SportLiveNoStartView(this)
        needVipView = SportNeedVipView(this)
        controlView = SportLivePlayControlView(this)
        // Children added later draw on top: controlView over needVipView over noStartView over the
        // player container. A value of -1 is MATCH_PARENT for both width and height.
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            for (view in listOf(playerContainer, noStartView, needVipView, controlView)) {
                addView(view, FrameLayout.LayoutParams(-1, -1))
            }
        })
        // The loading view sits inside the player container, so every overlay added above covers
        // it.
        playerContainer.addView(loadingView, FrameLayout.LayoutParams(-1, -1))
        noStartView.setVisible(false)
        controlView.setVisible(false)
        loadingView.showTitle(raceName)
        loadingView.showFullLoading()
        // When the countdown runs out, the detail is fetched again and show() decides the next
        // state.
        noStartView.setTimeEndCallback { viewModel.loadVideoDetail(raceId) }
    }

    override fun initData() {
        viewModel.loadVideoDetail(raceId)
    }

    override fun observeData() {
        viewModel.detailLiveData.observe(this) { show(it) }
        // A null score is ignored, leaving the last team info on screen.
        viewModel.scoreLiveData.observe(this) { detail -> detail?.let { controlView.setTeamInfo(it) } }
        viewModel.focusLiveData.observe(this) { focus ->
            noStartView.setCollectStatus(focus)
            controlView.setCollectStatus(focus)
        }
    }

    private fun show(detail: SportVideoDetailBean?) {
        if (detail == null) {
            loadingView.showErrorRes(R.string.exception_network)
            return
        }
        // noStartView is hidden before the branch; only the not-started branch shows it again.
        noStartView.setVisible(false)
        needVipView.hideView()
        when (detail.status) {
            SportRaceStatus.getNotStartedStatus() -> {
                loadingView.hide()
                noStartView.setVisible(true)
                noStartView.setCollectStatus(detail.isFocus)
                // A reload restarts the countdown: the ticks of the last one are dropped.
                noStartView.mHandler.removeCallbacksAndMessages(null)
                noStartView.setTime(detail.startTime, detail.timeStamp)
            }
            SportRaceStatus.getEndedStatus() -> {
                SportRouter.openRaceDetail(this, raceId, detail.status, raceName, 4)
                finish()
            }
            else -> if (!AppContext.getInstance().isVip) {
                loadingView.hide()
                needVipView.refresh()
            } else if (detail.purl.isNullOrEmpty()) {
                loadingView.showErrorMessage(getString(R.string.sport_video_play_error))
            } else {
                controlView.setTitle(detail.title)
                controlView.setTeamInfo(detail)
                controlView.setCollectStatus(detail.isFocus)
                controlView.showControls()
                play(detail.purl!!)
            }
        }
    }

    private fun play(url: String) {
        // Reuses the controller across reloads, so a second show() does not create another player.
        val player = this.player ?: LivePlayController(this).also { this.player = it }
        player.attachToContainer(playerContainer)
        playerContainer.addView(loadingView)
        // The callback is replaced on each call; play errors and parse failures show the same
        // message.
        player.setCallback(object : LivePlayController.PlayCallback {
            override fun onPrepared(url: String?) = loadingView.hide()
            override fun onRenderStart() = loadingView.hideBuffer()
            override fun onBufferingStart() = loadingView.showBufferingState()
            override fun onBufferingEnd() = loadingView.hideBuffer()
            override fun onError2(code: Int, subCode: Int, sourceUrl: String?) =
                loadingView.showErrorMessage(getString(R.string.sport_video_play_error))
            override fun onInfo2() {}
            override fun onCompletion2() {}
            override fun onParseStart() {}
            override fun onSourceParsed(mediaSource: MediaSource?) {}
            override fun onParseFailed(errorType: Int) =
                loadingView.showErrorMessage(getString(R.string.sport_video_play_error))
        })
        player.setUrl(url)
        player.setAspectRatio(AspectRatio.MATCH_PARENT)
        // Removing before posting keeps a single score timer when play() runs again after a
        // reload.
        playerContainer.removeCallbacks(scoreTask)
        playerContainer.postDelayed(scoreTask, SCORE_INTERVAL)
    }

    private fun follow() {
        // The toggle runs only as the login callback, with this race's id and name.
        LoginHelper.requestLogin(this) { viewModel.toggleCollect(raceId, raceName) }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val ok = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER
        // Key-up events and BACK go straight to the default handling; only key-down of other keys
        // is matched below.
        if (event.action != KeyEvent.ACTION_DOWN || event.keyCode == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event)
        }
        when {
            // Branches are tried in order: VIP prompt, then countdown, then playback. Example:
            // DPAD_LEFT during playback is neither OK nor DOWN, so it falls to showControls and is
            // consumed.
            ok && needVipView.isVisible -> if (AppContext.getInstance().isLoggedIn) {
                AppConfig2.openVipPage("体育&赛事直播", raceId, raceName)
            } else {
                LoginHelper.requestLogin(this) {}
            }
            ok && noStartView.isVisible -> follow()
            player != null && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> follow()
            player != null -> controlView.showControls()
            else -> return super.dispatchKeyEvent(event)
        }
        return true
    }

    /** Back from the login or VIP page, or from the background: the race loads again. */
    override fun onRestart() {
        super.onRestart()
        viewModel.loadVideoDetail(raceId)
    }

    override fun onStop() {
        super.onStop()
        // Stopping the timer here keeps score requests from running while the screen is not
        // visible.
        playerContainer.removeCallbacks(scoreTask)
        player?.stop()
    }

    companion object {
        private const val SCORE_INTERVAL = 30_000L
    }
}

/*
 * Plays one sport video on a TV screen. The race id and name come from the intent. The view model
 * loads the video detail, and its observer either shows the no-URL view or creates the player and
 * sets the stream URL. Player callbacks drive the full-screen loading view, report play-state
 * codes, retry errors during the first play and close the activity after completion. Key events
 * are routed between the control overlay, the no-URL view and subscription. onStop stops playback
 * and onResume reapplies the stored URL.
 */
package com.tv.overseas.hltv.sport.video

import android.text.TextUtils
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.core.AppContext
import app.core.AspectRatio
import app.core.LivePlayController
import app.core.LoginHelper
import app.core.MediaSource
import app.core.RaceApiClient
import app.core.SportVideoViewModel
import app.core.ToastUtils
import app.core.visible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.loading.FullScreenLoadingView
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportVideoDetailBean
import com.tv.overseas.hltv.sport.databinding.ActivitySportVideoPlayBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SportVideoPlayActivity : BaseKtActivity(R.layout.activity_sport_video_play) {

    /**
     * Stays null until a detail with a non-empty purl arrives, so every use goes through safe
     * calls and key or lifecycle handling does not touch playback before then.
     */
    private var player: LivePlayController? = null

    /** ---------------- VIEW BINDING ---------------- */
    private val mBinding: ActivitySportVideoPlayBinding by viewBinding(ActivitySportVideoPlayBinding::bind)


    /** ---------------- VIEWMODEL ---------------- */
    private val viewModel: SportVideoViewModel by viewModels()


    /** ---------------- 数据源 ---------------- */
    private val raceId: String by lazy { intent?.getStringExtra("id") ?: "" }

    /**
     * Falls back to an empty string when the extra is missing; it is shown as the loading title
     * and passed to subscribe.
     */
    private val videoName: String by lazy { intent?.getStringExtra("name") ?: "" }


    private var loadingView: FullScreenLoadingView? = null

    /**
     * Empty until the detail supplies purl; onResume and the error retry both check it, so no
     * source is applied before that.
     */
    private var playUrl: String = ""

    /**
     * True until the first onPrepared; only while it is true does an error lead to a retry, so an
     * error after playback has started shows the error message directly.
     */
    private var firstPlay = true

    /**
     * Counts retries against the limit of 3; nothing resets it, so the limit covers the activity's
     * whole life.
     */
    private var replayCount = 0

    //初始化loading view
    private fun initLoadingView() {
        loadingView = FullScreenLoadingView(this)
        // -1 is MATCH_PARENT, so the loading view covers the whole player container.
        loadingView!!.layoutParams = FrameLayout.LayoutParams(-1, -1)
        mBinding.playerContainer.addView(loadingView)
        loadingView?.showTitle(videoName)
        loadingView?.showFullLoading()
    }

    // ===================== 播放器初始化 =====================
    private fun initPlayer() {
        // Called from the detail observer each time a non-empty purl arrives, before playUrl is
        // stored.
        player = LivePlayController(baseContext)

        val playControlView = mBinding.playControlView
        playControlView.setPlayControl(player!!)

        player?.attachToContainer(mBinding.playerContainer)
        mBinding.playerContainer.addView(loadingView)

        player?.setCallback(object : LivePlayController.PlayCallback {

            override fun onParseStart() {
            }

            override fun onSourceParsed(source: MediaSource?) {
            }

            override fun onParseFailed(code: Int) {
                player?.stop()
                loadingView?.showErrorMessage(getString(R.string.sport_video_play_error))
                // Code 1 is reported here and when the detail has no URL; playback errors report
                // 2.
                RaceApiClient.reportPlayState(raceId,1)
            }

            override fun onPrepared(url: String?) {
                firstPlay = false
                loadingView?.hide()
                // The player's duration is divided by 1000 for the control view, so a duration of
                // 90000 sets a maximum of 90.
                playControlView.setMaxTime(player!!.duration / 1000)
                mBinding.playControlView.startTimeUpdates()
            }

            override fun onBufferingStart() {
                loadingView?.showBufferingState()
            }

            override fun onBufferingEnd() {
                // The buffering indicator stays up if buffering ends while playback is paused or
                // stopped.
                if (player?.isPlaying() == true) loadingView?.hideBuffer()
            }

            override fun onRenderStart() {
                loadingView?.hideBuffer()
            }

            override fun onError2(what: Int, extra: Int, msg: String?) {
                RaceApiClient.reportPlayState(raceId,2)
                player?.stop()
                // 首次播放出错时最多重试 3 次
                if (firstPlay && replayCount < 3) {
                    // With an empty playUrl neither branch acts, so the loading view keeps its
                    // current state.
                    if (!TextUtils.isEmpty(playUrl))
                        lifecycleScope.launch {
                            replayCount++
                            loadingView?.showFullLoading()
                            // 重新应用播放源
                            applyPlayerSource()
                            delay(1200)
                        }
                } else {
                    loadingView?.showErrorMessage(getString(R.string.sport_video_play_error))
                }
            }

            override fun onInfo2() {
            }

            override fun onCompletion2() {
                player?.stop()
                loadingView?.showCompeteBackground()
                // Shows the toast, waits 1.5 seconds, then closes the activity.
                lifecycleScope.launch {
                    ToastUtils.show("播放完成")
                    delay(1500)
                    finish()
                }
            }
        })
    }


    /** ---------------- 初始化 ---------------- */

    override fun initView() {
        initLoadingView()
    }

    override fun initData() {
        // The result arrives through the videoDetail observer in observeData.
        viewModel.loadDetail(raceId)
    }

    private fun requireLoginAndSubscribe() {
        if (AppContext.getInstance().isLoggedIn()) {
            viewModel.subscribe(raceId, videoName)
        } else {
            // The login callback is empty, so subscription is not retried after a login and the
            // user must press again.
            LoginHelper.requestLogin(this, {})
        }
    }

    override fun observeData() {

        viewModel.videoDetail().observe(this) { bean: SportVideoDetailBean? ->
            if (bean == null) {
                loadingView?.showErrorRes(R.string.exception_network)
                return@observe
            }
            val purl = bean.purl
            if (purl.isNullOrEmpty()) {
                RaceApiClient.reportPlayState(raceId,1)
                mBinding.notUrlView.visible(true)
                mBinding.notUrlView.setCollectStatus(bean.isFocus)
            } else {
                mBinding.playControlView.setTeamInfo(bean)
                mBinding.playControlView.setTitle(bean.title)
                mBinding.playControlView.setCollectStatus(bean.isFocus)
                initPlayer()
                // Stored before applyPlayerSource, which reads playUrl.
                playUrl = purl
                applyPlayerSource()
            }
        }

        // Mirrors the subscription state onto both the no-URL view and the control overlay.
        viewModel.collectState().observe(this) { bookState2: Boolean ->
            mBinding.notUrlView.setCollectStatus(bookState2)
            mBinding.playControlView.setCollectStatus(bookState2)
        }

    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        // Every key-up goes to the control view before any other check, so the branches below see
        // only down or multiple-action events.
        if (event.action == KeyEvent.ACTION_UP) {
            return mBinding.playControlView.dispatchKeyEvent(event)
        }

        // Back first hides a visible overlay; only a second Back, with the overlay gone, finishes
        // the activity.
        if (mBinding.playControlView.isVisible && event.keyCode == KeyEvent.KEYCODE_BACK) {
            mBinding.playControlView.hideControls()
            return true
        }

        if (mBinding.playControlView.isGone && event.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN
            && mBinding.playControlView.isVisible
            && (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        ) {
            // Enter is swallowed while buffering, so play and pause cannot toggle mid-buffer.
            if (player?.isBuffering() == true) return true
            mBinding.playControlView.togglePlayPause()
            return true
        }

        // When no URL exists, Enter or center subscribes on key-down and the event is consumed
        // either way.
        if (mBinding.notUrlView.isVisible &&
            (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        ) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                requireLoginAndSubscribe()
            }
            return true
        }

        // Down with the overlay visible subscribes and keeps the controls shown.
        if (mBinding.playControlView.isVisible && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                requireLoginAndSubscribe()
                mBinding.playControlView.showControls()
            }
            return true
        }

        // Any other key reveals the controls and is then forwarded to them.
        mBinding.playControlView.showControls()

        return mBinding.playControlView.dispatchKeyEvent(event)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Exceptions from stopping during teardown are ignored.
        try {
            player?.stop()
        } catch (_: Exception) {
        }
    }


    override fun onResume() {
        super.onResume()
        // Restarts from the stored URL after onStop stopped playback; on the first resume playUrl
        // is still empty, so nothing happens.
        if (playUrl.length > 0) applyPlayerSource()
    }

    private fun applyPlayerSource() {
        player?.setUrl(playUrl)
        player?.setAspectRatio(AspectRatio.MATCH_PARENT)
    }

    override fun onStop() {
        super.onStop()
        // Stops only a playing player, so a stopped or errored player is left alone.
        if (player != null && player!!.isPlaying()) {
            player!!.stop()
        }
    }

}

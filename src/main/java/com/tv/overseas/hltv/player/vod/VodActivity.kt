/*
 * Plays one on-demand title on a TV screen, started through the Launcher with content id, source
 * and tab extras. initData asks the view model to load, and its LiveData events drive playback:
 * each new line releases the player and goes through playVideoLine and playUrl into videoView,
 * while player state changes stamp the timing fields that saveProgress reports. currentUrl, the
 * timestamps, playCount, autoPlayPending, firstPlay and pendingStates are shared by all of these
 * paths. Custom states that arrive while the intro overlay (floatView) is visible wait in
 * pendingStates and are replayed when it hides. dispatchKeyEvent routes remote keys between the
 * overlay and the controller.
 */
package com.tv.overseas.hltv.player.vod

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.Analytics
import app.core.ApiUtils
import app.core.AppConfig2
import app.core.AppContext
import app.core.ChannelsDialog
import app.core.DateUtils
import app.core.FeedbackCache
import app.core.FlagStore
import app.core.ItemInfo
import app.core.Logger
import app.core.PickerDialog
import app.core.PlayGuard
import app.core.PlayerCallback
import app.core.PlayerSettings
import app.core.ToastUtils
import app.core.VideoCacheManager
import app.core.VodPlayerViewModel
import app.core.isOfficialLine
import app.core.isVisible
import app.core.nullIfEmpty
import app.core.setVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jx.global.engine.player.core.BaseVideoView
import com.therouter.TheRouter
import com.tv.overseas.hltv.common.bean.VodInfoData
import com.tv.overseas.hltv.player.R
import com.tv.overseas.hltv.player.base.BaseVodPlayerActivity
import com.tv.overseas.hltv.player.databinding.ActivityVodBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 点播（VOD）播放页。
 */
class VodActivity : BaseVodPlayerActivity(R.layout.activity_vod), PlayerCallback {
    
    /**
     * open is start with the tab name left at its default, so both build the same intent.
     */
    companion object Launcher {
        /**
         * 启动点播播放页（不带 Tab 名称）。
         */
        fun open(context: Context?, id: String, from: String) {
            start(context, id, from)
        }

        /**
         * 启动点播播放页。
         *
         * @param context Context
         * @param id      点播内容 ID
         * @param from    进入来源
         */
        fun start(context: Context?, id: String, from: String, tabName: String = "") {
            // A null context launches nothing and reports no error; the extra keys must match the
            // ones read lazily below.
            context?.let {
                val intent = Intent(it, VodActivity::class.java)
                intent.putExtra("cid", id)
                intent.putExtra("key_from", from)
                intent.putExtra("key_tab_name", tabName)
                it.startActivity(intent)
            }
        }
    }
    
    /**
     * Read from the intent once, on first access; a missing extra falls back to an empty value
     * instead of null.
     */
    private val mCid: String by lazy { intent?.getStringExtra("cid") ?: "" }
    private val mFrom: String by lazy { intent?.getStringExtra("key_from") ?: "" }
    private val mTabName: String by lazy { intent?.getStringExtra("key_tab_name") ?: "" }
    /**
     * getCollectManager and getBaseViewModel both hand out this same instance, so the base class
     * and this page share one loading and collect state.
     */
    private val viewModel: VodPlayerViewModel by viewModels()
    private val mBinding: ActivityVodBinding by viewBinding(ActivityVodBinding::bind)
    /**
     * Created on first use and then shared by videoView, the key handling and every setPlayState
     * call.
     */
    private val controllerContainer: VodControllerContainer by lazy { VodControllerContainer(this) }
    
    /** 当前视频 URL */
    private var currentUrl: String = ""
    
    /** 上次观看进度 */
    private var lastLookPosition: Long = 0L
    
    /** 出错后是否已重新尝试过当前地址 */
    private var autoPlayPending = false
    
    /** 缓冲次数 */
    private var playCount = 0
    /**
     * Stamped on a play state 5, a line switch, an episode change and onPause; saveProgress sends
     * it as playEndTime.
     */
    private var switchTime = 0L
    /**
     * Stamped when the play state reaches 2 and sent as playStartTime.
     */
    private var playSucceededTime = 0L
    /**
     * Stamped in playUrl just before the URL is set and sent as onPrepared.
     */
    private var playStartTime = 0L
    /**
     * Stamped on play states -1 and 2 and sent as loadFailTime.
     */
    private var pauseTime = 0L
    
    /** 是否首次播放 */
    private var firstPlay = true
    
    /** 待处理的自定义播放状态 */
    private val pendingStates = arrayListOf<Int>()
    
    override fun getVideoController(): VodControllerContainer = controllerContainer
    
    override fun getCollectManager(): VodPlayerViewModel = viewModel
    
    override fun getBaseViewModel(): VodPlayerViewModel = viewModel
    
    override fun getPageName(): String = "vodplay"
    
    // 上报参数（display 上报时使用）
    override fun getPTag(): String? = viewModel.vodInfo.customLabel
    /**
     * The content id doubles as the VIP position in reports.
     */
    override fun getVipPosition(): String = mCid
    override fun getContentName(): String? = viewModel.vodInfo.name
    override fun getTTag(): String = mTabName
    override fun getCTag(): String? = viewModel.vodInfo.label
    
    /**
     * The cid and report tag are set before loadVodData so the load runs with them.
     */
    override fun initData() {
        viewModel.setCid(mCid)
        viewModel.reportTag = mTabName
        viewModel.loadVodData()
        FeedbackCache.loadVodTypes()
    }
    
    /**
     * The loading animation runs only when the cache returns a non-empty path; otherwise the cache
     * entry is removed and the view is left alone. Its errors are swallowed by returning true, and
     * once prepared it loops.
     */
    private fun initPlayer() {
        val path = VideoCacheManager.getInstance().getCachedPath(getURL(), 1)
        if (TextUtils.isEmpty(path)) {
            VideoCacheManager.getInstance().remove(getURL(), 1)
            return
        }
        mBinding.loadingAnim.setVideoPath(path)
        mBinding.loadingAnim.setOnErrorListener { _, _, _ -> true }
        mBinding.loadingAnim.setOnPreparedListener { mp -> mp.isLooping = true; mp.start() }
    }

    /** The address the VOD loading video is cached under; the app configures none. */
    private fun getURL(): String = ""

    /**
     * Exceptions are caught here so a failed report does not stop initView, which calls this last.
     */
    private fun reportDisplay() {
        try {
            val params: MutableMap<String, Any> = HashMap()
            params["content_name"] = getContentName() ?: ""
            params["display_source"] = mFrom
            params["t_tag"] = mTabName
            params["c_tag"] = getCTag() ?: ""
            params["p_tag"] = getPTag() ?: ""
            Analytics.onEvent("vod_display", params)
        } catch (e: Exception) {
            // 忽略上报异常
        }
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Once the activity is destroyed, every key is consumed and ignored.
        if (isDestroyed) return true
        // Only ACTION_DOWN is handled here; key-up and other actions go to super.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> { // 检测返回键或 ESC
                    // Back cycles through three steps: overlay visible means finish, a showing
                    // controller is hidden, otherwise the overlay opens. With the controller
                    // hidden during playback, a first Back opens the overlay and a second one
                    // closes the page.
                    if (mBinding.floatView.isVisible) {
                        finish()
                    } else {
                        // 如果控制器打开，则关闭控制器
                        if (controllerContainer.isShowing) {
                            controllerContainer.hide()  // 隐藏控制器
                        } else {
                            // 如果控制器关闭，则打开浮层
                            setFloatVisible(true)
                        }
                    }
                    return true
                }
                else -> {
                    // The intro takes the keys while it holds the focus: the error view takes it
                    // when every line has failed (play state -1).
                    if (mBinding.floatView.isVisible && mBinding.floatView.hasFocus()) {
                        return mBinding.floatView.dispatchKeyEvent(event)
                    }
                    // With the controller hidden, the key goes to it first and, if unused, shows
                    // it; the key is consumed either way. With it showing, the fade-out restarts
                    // and the controller's own result is returned without reaching super.
                    if (!controllerContainer.isShowing) {
                        return if (controllerContainer.dispatchKeyEvent(event)) {
                            true  // 处理了按键事件
                        } else {
                            controllerContainer.show()  // 显示控制器
                            true
                        }
                    } else {
                        controllerContainer.startFadeOut()
                        return controllerContainer.dispatchKeyEvent(event)
                    }
                }
            }
        }
        
        return super.dispatchKeyEvent(event)
    }
    
    /**
     * initPlayer starts the loading animation before anything else; videoView is found and given
     * the controller before super.initView runs.
     */
    override fun initView() {
        initPlayer()
        videoView = findViewById<BaseVideoView<*>>(R.id.player)
        videoView.setVideoController(controllerContainer)
        super.initView()
        // A click only switches episodes when it differs from the current one, but it always hides
        // the overlay.
        mBinding.floatView.setEpisodeClickListener { _, item ->
            val video = item as VodInfoData.VideoEpisode
            if (video != viewModel.currentEpisode) {
                playEpisode(video.eporder)
            }
            setFloatVisible(false)
        }
        mBinding.floatView.playClick = { // 关闭浮层
            setFloatVisible(false)
        }
        mBinding.floatView.collectClick = { // 收藏
            onCollectClick()
        }
        videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}
            // On -1 the loading animation stops, progress and a failed play record are reported,
            // and togglePlayback retries or changes line. On 2 the success time is stamped, the
            // speed applied and the resume point shown. On 5 the end is reported and the stall
            // count reset.
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    -1 -> {
                        stopLoading()
                        pauseTime = System.currentTimeMillis()
                        setPaused(false)
                        saveProgress(false)
                        togglePlayback()
                    }
                    2 -> {
                        stopLoading()
                        playSucceededTime = System.currentTimeMillis()
                        pauseTime = System.currentTimeMillis()
                        controllerContainer.setCustomizeState(1889)
                        videoView.setSpeed(PlayerSettings.getSpeed())
                        showContinueProgress()
                    }
                    5 -> {
                        switchTime = System.currentTimeMillis()
                        saveProgress(false)
                        setPaused(true)
                        playCount = 0
                    }
                    // Each state 6 counts as one stall; the count is cleared on state 5, in
                    // playUrl, playEpisode and onPause.
                    6 ->
                        playCount++
                }
            }
            
            override fun onCustomizeStateChanged(state: Int) {}  // 自定义状态改变
        })
        // Paired with unregister in onDestroy.
        AppConfig2.register(this)
        // 上报 display（界面显示）
        reportDisplay()
    }
    
    /**
     * Child ids are matched after the base class has handled them; 1482 expects its tag to be the
     * episode order as an Int.
     */
    override fun onChildClick(view: Int, tag: Any?, play: Boolean) {
        super.onChildClick(view, tag, play)
        when (view) {
            1485 -> {
                showChannelsDialog()
            }
            
            1486 -> {
                showEpisodeDialog()
            }
            
            1487 -> { // 发送求片请求
                viewModel.sendQiuPian()
            }
            
            // Marking the stored line playable again lets playUrl pass its isCanPlay check and
            // replay currentUrl.
            1489 -> { // 重置
                val play: VodInfoData.Videos? = PlayerSettings.getCurrentVideo()
                play?.isCanPlay = true
                // 重新播放当前 url
                playUrl(currentUrl)
            }
            
            // The new page is started with the same extras, and this one finishes a second later
            // inside lifecycleScope.
            1488 -> { // 重新打开播放页
                lifecycleScope.launch {
                    VodActivity.start(this@VodActivity, mCid, mFrom, mTabName)
                    delay(1000)
                    finish()
                }
            }
            1482 -> {
                playEpisode(tag as Int)
            }
        }
    }
    
    /**
     * The first error replays currentUrl once, if PlayGuard allows it, and sets autoPlayPending.
     * While the flag is set, every error marks the line and moves to the next one at the saved
     * progress. The flag is not cleared by a successful switch: an error on line A replays A, a
     * second moves to B, and an error on B goes straight on to line C. No next line, or a failed
     * switch, shows play state -1.
     */
    private fun togglePlayback() {
        if (autoPlayPending) {
            videoView.setCustomizeState(1899)
            viewModel.markPlayError()
            val videos = viewModel.findNextLine()
            if (videos == null) {
                autoPlayPending = false
                controllerContainer.setPlayState(-1)
            } else if (startPlayVideo(videos, viewModel.getPlayProgressMs(), false)) {
                PlayerSettings.setCurrentVideo(videos)
            } else {
                controllerContainer.setPlayState(-1)
            }
            return
        }
        // If no PlayGuard is registered, or it refuses, the error is left as is.
        if (TheRouter.get(PlayGuard::class.java)?.canRetry() == true) {
            releaseVideoView()
            playUrl(currentUrl)
            autoPlayPending = true
        }
    }
    
    /**
     * An official line's URL is resolved and written back onto the line object before playing.
     */
    private fun playVideoLine(videos: VodInfoData.Videos) {
        var purl = videos.purl
        if (videos.isOfficialLine()) {
            purl = ApiUtils.resolve(purl)
            videos.purl = purl
        }
        // Captured before playback so showContinueProgress can seek there once state 2 arrives.
        lastLookPosition = viewModel.getPlayProgressMs()
        controllerContainer.setDetailData(viewModel.vodInfo)
        // firstPlay is cleared only after a playUrl call that reaches start, or when the overlay
        // hides; until then each new line opens the overlay.
        if (firstPlay) {
            setFloatVisible(true)
        }
        playUrl(purl)
        
    }
    
    private fun stopLoading() {
        mBinding.loadingAnim.stopPlayback()
        mBinding.loadingAnim.setVisible(false)
    }
    
    /**
     * log becomes the success flag: true on episode change and onPause, false on errors and state
     * 5.
     */
    private fun saveProgress(log: Boolean) {
        viewModel.reportPlayState(
            sucess = log,
            stallCount = playCount,
            playStartTime = playSucceededTime,
            playEndTime = switchTime,
            onPrepared = playStartTime,
            loadFailTime = pauseTime,
            duration = videoView.currentPosition,
        )
    }
    
    private fun showContinueProgress() {
        // Zero or a negative value means there is no resume point. At 90000 ms the label shows
        // that time for three seconds while the player seeks to 90000.
        if (lastLookPosition <= 0L) return
        mBinding.tvContinueProgress.setVisible(true)
        mBinding.tvContinueProgress.text = "上次观看至" + DateUtils.format(lastLookPosition)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(3000L)
            mBinding.tvContinueProgress.setVisible(false)
        }
        videoView.seekTo(lastLookPosition)
    }
    
    private fun showChannelsDialog() {
        val channels = FeedbackCache.list()
        // With no feedback entries, no dialog opens; otherwise the channels are set 300 ms after
        // show.
        if (channels.isNullOrEmpty()) return
        val channelsDialog = ChannelsDialog.newInstance()
        channelsDialog.setOnFeedbackSuccess {
            ToastUtils.show("反馈成功")
        }
        channelsDialog.show(supportFragmentManager, "ChannelsDialog")
        lifecycleScope.launch {
            delay(300)
            channelsDialog.setChannels(channels, 0)
        }
        channelsDialog.refresh()
    }
    
    /**
     * Hiding clears firstPlay. For a logged-in user, one queued 1895 is dropped, the first one
     * found; the rest are replayed in order and cleared. Queued [1895, 1895, c] becomes 1895, c.
     */
    private fun setFloatVisible(visible: Boolean) {
        if (visible) { // 正准备展示浮层
            videoView.setCustomizeState(1891)
            mBinding.floatView.setVisible(true)
        } else { // 准备隐藏浮层
            firstPlay = false
            videoView.setCustomizeState(1890)
            mBinding.floatView.setVisible(false)
            if (AppConfig2.isLogin()) {
                val vipPendingStates = pendingStates.filter {
                    return@filter it == 1895
                }
                if (vipPendingStates.isNotEmpty()) {
                    pendingStates.remove(vipPendingStates.first())
                }
            }
            if (pendingStates.size > 0) {
                pendingStates.forEach {
                    videoView.setCustomizeState(it)
                }
                pendingStates.clear()
            }
        }
    }
    
    /**
     * Nothing opens without a current episode. The line whose vid matches the stored current line
     * is checked and preselected; if none matches, index 0 is preselected.
     */
    private fun showEpisodeDialog() {
        val currentEpisode = viewModel.currentEpisode ?: return
        var position = 0 // 选中
        val current: VodInfoData.Videos? = PlayerSettings.getCurrentVideo()
        val vid = current?.vid ?: ""
        currentEpisode.videoLine?.forEachIndexed { index, videos ->
            val select = vid == videos.vid
            if (select) {
                position = index
            }
            videos.isChecked = select
        }
        val selectVideoDialog = PickerDialog.Factory.get()
        selectVideoDialog.setOnItemSelectedListener(object : PickerDialog.OnItemSelectedListener {
            // Choosing the line already playing does nothing. Another line plays from the current
            // position and becomes the stored line only if switchLine returns true.
            override fun onItemSelected(bean: ItemInfo) {
                val videos = bean as VodInfoData.Videos
                val play: VodInfoData.Videos? = PlayerSettings.getCurrentVideo()
                if (play == videos) return
                val result = startPlayVideo(videos, videoView.currentPosition, true)
                if (result) {
                    PlayerSettings.setCurrentVideo(videos)
                }
            }
        })
        selectVideoDialog.show(supportFragmentManager, currentEpisode.videoLine, position)
        selectVideoDialog.refresh()
    }
    
    /**
     * currentUrl is stored even when playback is blocked. A line flagged unplayable shows state
     * 1900 when the history lid is -1; otherwise it is made playable again without playing, so the
     * next call goes through. firstPlay and playCount are reset only once start is reached.
     */
    private fun playUrl(url: String) {
        currentUrl = url
        val play: VodInfoData.Videos? = PlayerSettings.getCurrentVideo()
        if (play != null && !play.isCanPlay) { // 错误线路不播放
            if (viewModel.getHistoryLid() == -1L) {
                stopLoading()
                videoView.setCustomizeState(1900)
            } else {
                PlayerSettings.getCurrentVideo()?.isCanPlay = true
            }
            return
        } else {
            playStartTime = System.currentTimeMillis()
            Logger.d("player url=$url")
            if (url.isEmpty()) {
                controllerContainer.setPlayState(-1)
                return
            }
            val headers: MutableMap<String, String> = HashMap()
            headers["Referer"] = ApiUtils.referer()
            videoView.setUrl(url, headers)
            videoView.setScreenScaleType(PlayerSettings.getSpeedIndex())
            videoView.start()
        }
        firstPlay = false
        playCount = 0
    }
    
    /**
     * Clears the retry flag and reports the outgoing play as successful. Stall count and queued
     * states are reset before the view model selects the new episode.
     */
    private fun playEpisode(episode: Int) {
        autoPlayPending = false
        switchTime = System.currentTimeMillis()
        saveProgress(true)
        playCount = 0
        pendingStates.clear()
        videoView.setCustomizeState(1889)
        videoView.setCustomizeState(1896)
        viewModel.selectEpisode(episode)
    }
    
    /**
     * switchTime is stamped whether or not the switch succeeds.
     */
    private fun startPlayVideo(videos: VodInfoData.Videos, progress: Long, autoPlay: Boolean): Boolean {
        switchTime = System.currentTimeMillis()
        return viewModel.switchLine(videos, progress, autoPlay)
    }
    
    /**
     * back is true only when the player reaches state 5.
     */
    private fun setPaused(back: Boolean) {
        viewModel.reportProgress(back, videoView.currentPosition, videoView.duration)
    }
    
    override fun observeData() {
        viewModel.favoriteEvents.observe(this) { result ->
            mBinding.floatView.detailData = viewModel.vodInfo
            setFloatVisible(true)
            collected = viewModel.vodInfo.isFavorite
        }
        viewModel.detailEvents.observe(this) { favorite ->
            FlagStore.getInstance().enabled = true
            collected = favorite
            mBinding.floatView.setFavorite(favorite)
            controllerContainer.setDetailData(viewModel.vodInfo)
        }
        // Each emitted line releases the current player before the new one starts.
        viewModel.currentLineEvents.observe(this) { videos ->
            releaseVideoView()
            playVideoLine(videos)
        }
        viewModel.recommendEvents.observe(this) { res ->
            val items = res.card?.nullIfEmpty()
            if (items != null) {
                mBinding.floatView.setRecommendData(items)
            }
        }
        // Every error code stops loading and releases the player; 1887 also drops queued states.
        // For 1888 and 1887 with the overlay hidden, 1890 is set as well, the same state
        // setFloatVisible(false) sets.
        viewModel.errorCodeEvents.observe(this) {
            stopLoading()
            videoView.release()
            if (it == 1887) {
                pendingStates.clear()
            }
            videoView.setCustomizeState(it)
            if (it == 1888 || it == 1887) {
                if (!mBinding.floatView.isVisible) {
                    videoView.setCustomizeState(1890)
                }
            }
        }
        // Toast codes wait in pendingStates while the overlay is visible.
        viewModel.toastCodeEvents.observe(this) {
            queueOrSetState(it)
        }
        viewModel.qiuPianResultEvents.observe(this) {
            videoView.setCustomizeState(1897)
        }
    }
    
    private fun queueOrSetState(state: Int) {
        if (mBinding.floatView.isVisible) {
            pendingStates.add(state)
        } else {
            videoView.setCustomizeState(state)
        }
    }
    
    /**
     * Progress is reported, then a successful play record with a fresh switchTime and a zero stall
     * count.
     */
    override fun onPause() {
        super.onPause()
        setPaused(false)
        switchTime = System.currentTimeMillis()
        playCount = 0
        saveProgress(true)
    }
    
    override fun onResume() {
        super.onResume()
        mBinding.floatView.updateVipButton()
    }
    
    /**
     * Losing the collected state only sets 1901 for VIP users. Gaining it refreshes the overlay's
     * VIP button and, when episodes exist, switches to a playable line at the current position,
     * setting 1894 then 1889 on success.
     */
    override fun onCollectStateChanged(isCollect: Boolean) {
        if (!isCollect) {
            if (AppContext.get().isVip) {
                videoView.setCustomizeState(1901)
            }
            return
        }
        if (mBinding.floatView.isVisible) {
            mBinding.floatView.updateVipVisibility()
        }
        val vid = viewModel.vodInfo.episodes
        if (vid.isNullOrEmpty()) return
        val videos = viewModel.findPlayableLine()
        if (videos != null && startPlayVideo(videos, videoView.currentPosition, false)) {
            videoView.setCustomizeState(1894)
            videoView.setCustomizeState(1889)
        }
        
    }
    
    /**
     * Unregisters what initView registered and stops the loading animation.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopLoading()
        AppConfig2.unregister(this)
    }
}

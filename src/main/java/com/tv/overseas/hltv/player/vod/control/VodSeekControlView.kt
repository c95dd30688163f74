/*
 * Overlay for on-demand playback that joins a seek bar with time labels, a top menu row and a
 * bottom episode list, and follows the player through the IControlComponent callbacks. On the seek
 * bar, a short left or right press moves by SeekTimeConfig's step and seeks on key up. A held key
 * moves a local position by seekStep without seeking, then commitSeek seeks on release. While that
 * long seek runs, keySeeking makes setProgress ignore player updates so the bar is not pulled
 * back. Focus moves between the menu, bar and episodes under one shared transition, and keys are
 * swallowed while it runs.
 */
package com.tv.overseas.hltv.player.vod.control

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.transition.ChangeBounds
import androidx.transition.ChangeScroll
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.core.PlayerSettings
import app.core.SeekTimeConfig
import app.core.isOfficialLine
import app.core.isViewVisible
import app.core.setViewVisible
import com.ralredor.scale.ScaleFrameLayout
import com.jx.global.engine.player.control.ControlWrapper
import com.jx.global.engine.player.control.IControlComponent
import com.jx.global.engine.player.utils.PlayerUtils
import com.tv.overseas.hltv.common.bean.VodInfoData

class VodSeekControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScaleFrameLayout(context, attrs, defStyleAttr), IControlComponent {

    /**
     * Init reads the binding, so inflation happens during construction with this view as parent.
     */
    private val mBinding by lazy(BindingInflater(context, this))
    private var transitionSet: TransitionSet? = null
    /**
     * True from the first key repeat until commitSeek; it blocks setProgress, stepSeek, and Enter
     * or Down handling.
     */
    private var keySeeking = false  //是否快进了
    /**
     * Last value from setProgress, then moved locally by seek keys.
     */
    private var position = 0
    private var duration = 0
    private var playing = false
    /**
     * -1 means unset; the first setProgress fixes it at 1% of duration, e.g. 3,600,000 gives
     * 36,000, and it is never recomputed.
     */
    private var seekStep = -1

    /**
     * 是否正在切换列表
     */
    private var transitioning = false

    private var controlWrapper: ControlWrapper? = null

    init {

        setViewVisible(false)
        //设置进度条颜色为白色
        mBinding.seekBar.setProgressColor(Color.WHITE)
        // Progress is kept on a 0 to 1000 scale; setProgress and secondary progress both map onto
        // it.
        mBinding.seekBar.setMax(1000)

        mBinding.seekBar.setOnKeyListener { _, keyCode, event -> handleKeyEvent(keyCode, event) }

        //观察顶部边界
        mBinding.episodeView.topBorderCallback = { setSeekMenuVisible(true) }

        //转场动画
        setupTransitions()
    }

    private fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                // Any key down holds the auto-hide; dispatchKeyEvent restarts it on key up.
                controlWrapper?.stopFadeOut()
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (keySeeking) return false
                    // Toggling falls through to return false, so the press is not reported
                    // consumed.
                    controlWrapper?.togglePlay()
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keySeeking) return false
                    showEpisodes(true)
                    return true
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // Menu descendants are blocked while the bar has focus, so they must be
                    // unblocked before the focus request.
                    setSeekBarFocusable(true)
                    mBinding.menuView.requestFocus()
                    return true
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    //长按连续快进
                    if (event.repeatCount > 0) {
                        //长按连续快进
                        continueSeek(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                    } else {
                        return true
                    }
                }
            }

            // A key up ends a long seek whatever the key; otherwise left or right makes one step.
            KeyEvent.ACTION_UP -> if (keySeeking) {
                //按下快进后的提交时间
                commitSeek()
            } else {
                //快进快退短按的提交时间
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    stepSeek(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                }
            }
        }
        return false
    }

    /**
     * 设置顶部菜单栏是否可获取焦点
     */
    fun setSeekBarFocusable(focusable: Boolean) {
        mBinding.menuView.isFocusable = focusable
        mBinding.menuView.descendantFocusability = if (focusable) {
            ViewGroup.FOCUS_AFTER_DESCENDANTS //允许子控件获取焦点
        } else {
            ViewGroup.FOCUS_BLOCK_DESCENDANTS //阻止子控件获取焦点
        }
    }

    /**
     * 提交播放时间
     */
    fun commitSeek() {
        //如果滑动之后的进度长度大于VOD的总时长，播放上5秒数组
        if (position >= duration) {
            // Backs off from the end so the seek lands before it, e.g. position 600,000 at
            // duration 600,000 becomes 595,000.
            position -= 5000
        }
        controlWrapper?.seekTo(position)
        // Lets setProgress update the bar again.
        keySeeking = false
    }

    /**
     * 焦点移至进度条
     */
    fun focusSeekBar() {
        // Blocking the menu first keeps focus from landing on a menu entry.
        setSeekBarFocusable(false)
        mBinding.seekBar.requestFocus()
    }

    /**
     * 点击步进快进或快退，进度条步进差
     */
    fun stepSeek(seekLeft: Boolean) {
        if (keySeeking) {
            return
        }
        if (seekLeft) {
            position -= SeekTimeConfig.getSeekOnceTime()
            // Clamped to 0 to duration.
            if (position < 0) position = 0
        } else {
            position += SeekTimeConfig.getSeekOnceTime()
            if (position > duration) {
                position = duration
            }
        }
        // E.g. position 30,000 of 120,000 gives 250 of 1000.
        val process = (position * 1.0f / duration * mBinding.seekBar.max).toInt()
        mBinding.seekBar.setProgress(process)
        mBinding.tvCurrentTime.setText(PlayerUtils.stringForTime(position))
        // Unlike continueSeek, a step seeks immediately.
        controlWrapper?.seekTo(position)
    }

    /**
     * 显示子列表
     */
    fun showEpisodes(withAnim: Boolean) {
        // Does nothing when the episode list is hidden, which updateUi does for items with isMove.
        if (!mBinding.episodeView.isViewVisible()) return
        if (withAnim) {
            // Must start before the visibility changes so it captures the starting layout.
            TransitionManager.beginDelayedTransition(this, transitionSet)
        }
        mBinding.seekMenuView.setViewVisible(false)
        mBinding.episodeView.updateFocusState(true, View.FOCUS_DOWN)
    }

    /**
     * 显示菜单栏，并隐藏其他列表
     */
    fun setSeekMenuVisible(withAnim: Boolean) {
        if (withAnim) {
            TransitionManager.beginDelayedTransition(this, transitionSet)
        }
        mBinding.seekMenuView.setViewVisible(true)
        // Gives up list focus before the bar takes it.
        mBinding.episodeView.updateFocusState(false, View.FOCUS_DOWN)
        focusSeekBar()
    }

    ///////////////////////////////////// override /////////////////////////////////////

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
        // Children get the same wrapper so their clicks reach the player; until attach, they do
        // nothing.
        mBinding.episodeView.controlWrapper = this.controlWrapper
        mBinding.menuView.controlWrapper = this.controlWrapper
    }

    override fun getView(): VodSeekControlView {
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so focus is requested after the view is attached and laid out; a hidden bar
        // leaves the focus where it is (the intro panel's play button).
        mBinding.seekBar.post { if (isViewVisible()) focusSeekBar() }
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

        if (isVisible) {
            setViewVisible(true)
            // Starts the hide timer, resets to the menu and bar without animation, then refreshes
            // from the detail data.
            controlWrapper?.startFadeOut()
            setSeekMenuVisible(false)
            updateUi()
        } else {
            setViewVisible(false)
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        // Codes 0 and 5 hide the overlay and zero both progress bars; 3 and 7 start progress
        // updates; 6 stops them.
        when (playState) {
            -1, 1, 2, 8 -> playing = false

            3 -> {
                playing = true
                controlWrapper?.startProgress()
                mBinding.playStateView.isSelected = true
            }

            4 -> mBinding.playStateView.isSelected = false

            0, 5 -> {
                setViewVisible(false)
                playing = false
                mBinding.seekBar.setProgress(0)
                mBinding.seekBar.setSecondaryProgress(0)
            }

            7 -> {
                playing = true
                // The play icon follows the wrapper's isPlaying, or false without a wrapper.
                mBinding.playStateView.isSelected = controlWrapper?.isPlaying ?: false
                controlWrapper?.startProgress()
            }

            6 -> {
                playing = false
                mBinding.playStateView.isSelected = controlWrapper?.isPlaying ?: false
                controlWrapper?.stopProgress()
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onCustomizeStateChanged(state: Int) {

    }

    override fun setProgress(duration: Int, position: Int) {
        // Skipped during a long seek so the local position is kept.
        if (keySeeking) return
        mBinding.seekBar.setProgress((position.toDouble() / duration.toDouble() * mBinding.seekBar.max).toInt())

        val percent = controlWrapper?.bufferedPercentage ?: 0
        // Buffered percent 0 to 100 times 10 matches the 1000 scale.
        mBinding.seekBar.setSecondaryProgress(percent * 10)

        this.duration = duration
        this.position = position

        // Set only once per view.
        if (seekStep == -1) seekStep = (duration * 0.01f).toInt()

        mBinding.tvCurrentTime.setText(PlayerUtils.stringForTime(position))
        mBinding.tvDuration.setText(PlayerUtils.stringForTime(duration))
    }

    override fun updateUi() {
        // Returns silently unless the detail data is VodInfoData.
        val data = controlWrapper?.detailData as? VodInfoData ?: return
        mBinding.menuView.setMenuData(data)
        // isMove hides the episode list and shows the bare name. Otherwise the list is refreshed,
        // and the title is built from the episode number, which is 1-based.
        val name = if (data.isMove == true) {
            mBinding.episodeView.setViewVisible(false)
            data.name ?: ""
        } else {
            mBinding.episodeView.setViewVisible(true)
            //底部剧集列表刷新
            mBinding.episodeView.setEpisodeData(data.currPlayEpisodeNum, data.episodes)
            //拼接当前剧集标题
            if (data.isVariety == true) {
                // Index currPlayEpisodeNum - 1; if out of range, the title is the bare name.
                data.episodes?.getOrNull(data.currPlayEpisodeNum - 1)?.run {
                    "${data.name} " + epInfo
                } ?: data.name
            } else {
                data.name + " 第" + data.currPlayEpisodeNum + "集"
            }
        }
        mBinding.tvTitle.setText(name ?: "")
        // Shown only when a current video exists and is not an official line.
        mBinding.tvTitleNormalLine.setViewVisible(PlayerSettings.currentVideo?.run { !isOfficialLine() } == true)
    }

    /**
     * The listener sets transitioning true on start and resume and false on end, cancel and
     * pause. dispatchKeyEvent drops keys while it is true.
     */
    fun setupTransitions() {
        //多个动画同时执行
        transitionSet = TransitionSet()
            .setDuration(300)
            .addTransition(Fade(Fade.OUT))
            .addTransition(Fade(Fade.IN))
            .addTransition(ChangeBounds())
            .addTransition(ChangeScroll())
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .also {
                it.addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                        transitioning = true
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        transitioning = false
                    }

                    override fun onTransitionCancel(transition: Transition) {
                        transitioning = false
                    }

                    override fun onTransitionPause(transition: Transition) {
                        transitioning = false
                    }

                    override fun onTransitionResume(transition: Transition) {
                        transitioning = true
                    }
                })
            }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (transitioning) return true // 过渡动画期间,禁止客户按键事件
        if (event.action == KeyEvent.ACTION_UP) {
            // Each key release restarts the auto-hide countdown.
            controlWrapper?.startFadeOut()
        } else {
            // Down from the menu returns to the seek bar instead of the default focus search.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mBinding.menuView.hasFocus()) {
                focusSeekBar()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Moves the local position by seekStep without seeking; commitSeek applies it on key release.
     */
    fun continueSeek(seekRight: Boolean) {
        keySeeking = true
        position += if (seekRight) {
            seekStep
        } else {
            //左边快退
            -seekStep
        }
        if (position < 0) {
            // At either bound only the time text changes; the bar keeps its last value.
            position = 0
            mBinding.tvCurrentTime.setText(PlayerUtils.stringForTime(0))
        } else if (position > duration) {
            position = duration
            mBinding.tvCurrentTime.setText(PlayerUtils.stringForTime(duration))
        } else {
            mBinding.seekBar.setProgress((position * 1.0f / duration * mBinding.seekBar.max).toInt())
            mBinding.tvCurrentTime.setText(PlayerUtils.stringForTime(position))
        }
    }
}

/*
 * Base screen for video playback that ties a BaseVideoView to the activity lifecycle and routes
 * controller button clicks to handlers. bindListeners attaches the controller's child-click
 * listener to onChildClick, which dispatches by event code. The collect code first checks login,
 * and then the collected flag decides between the abstract addCollect and cancelCollect.
 */
package com.tv.overseas.hltv.player.base

import com.jx.global.engine.player.control.BaseVideoController
import com.jx.global.engine.player.core.BaseVideoView
import com.tv.overseas.hltv.common.base.BaseKtActivity
import app.core.AppContext
import app.core.LoginNavigator

abstract class BasePlayerActivity(layoutId: Int) : BaseKtActivity(layoutId) {

    /**
     * Subclasses must assign this before resume, pause, back or destroy, because those callbacks
     * use it directly.
     */
    lateinit var videoView: BaseVideoView<*>

    /**
     * Picks the toggle direction in onCollectClick; this class never changes it, so subclasses
     * must keep it in step.
     */
    var collected: Boolean = false

    override fun onBackPressed() {
        // When the player consumes the back press, the activity is not finished.
        if (this.videoView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    abstract fun getVideoController(): BaseVideoController?

    open fun getContentName(): String? {
        return ""
    }

    open fun getTTag(): String? {
        return ""
    }

    open fun getCTag(): String? {
        return ""
    }

    open fun getPTag(): String? {
        return ""
    }

    open fun getVipPosition(): String? {
        return ""
    }

    override fun onDestroy() {
        releaseVideoView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        this.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        this.videoView.resume()
    }

    override fun bindListeners() {
        getVideoController()?.let {
           it.setOnChildClickListener { eventCode, bundle, isFromLongPress ->
                onChildClick(eventCode, bundle, isFromLongPress)
            }
        }
    }

    open fun onChildClick(eventCode: Int, bundle: Any?, isFromLongPress: Boolean) {
        // A long press hides the controller before the event code is handled.
        if (isFromLongPress) {
            getVideoController()?.hide()
        }
        when (eventCode) {
            1478 -> onCustomEvent()
            1484 -> onCollectClick()
        }
    }

    open fun onCustomEvent() {}

    open fun onCollectClick() {
        // A logged-out user is sent to login, and nothing is toggled.
        if (!AppContext.getInstance().isLoggedIn()) {
            LoginNavigator.navigateToLogin("点播", "点播收藏", this)
            return
        }
        if (this.collected) {
            cancelCollect()
        } else {
            addCollect()
        }
    }

    abstract fun cancelCollect()

    abstract fun addCollect()

    fun releaseVideoView() {
        videoView.release()
    }
}

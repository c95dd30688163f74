/*
 * Overlay for play state 5. When that state arrives, it reads the detail data from the
 * ControlWrapper. If a next episode exists, it asks the wrapper to move on with child-click code
 * 1482 instead of showing itself. It appears only when the detail data is missing, is not
 * VodInfoData, has no episodes, or is on its last episode. Every other play state hides it, and
 * while it has focus it consumes every key except back.
 */
package com.tv.overseas.hltv.player.vod.control

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import com.ralredor.scale.ScaleFrameLayout
import com.jx.global.engine.player.control.ControlWrapper
import com.jx.global.engine.player.control.IControlComponent
import com.tv.overseas.hltv.common.bean.VodInfoData
import com.tv.overseas.hltv.player.R
import app.core.setVisible

class VodCompleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ScaleFrameLayout(context, attrs, defStyle), IControlComponent {
    /**
     * Set by attach. While it is null, state 5 always shows the overlay because no detail data can
     * be read.
     */
    private var controlWrapper: ControlWrapper? = null
    
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_player_complete, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.setVisible(false)
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): VodCompleteView {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {
        if (playState == 5) {
            //播放完成, 判断是否有下一集，有就跳转
            val vodInfoData = controlWrapper?.getDetailData() as? VodInfoData
            if (vodInfoData == null) {
                this.setVisible(true)
                return
            }
            // A null or empty episode list means there is no next episode to look for, so the
            // overlay is shown.
            if (vodInfoData.episodes.isNullOrEmpty()) {
                this.setVisible(true)
                return
            }
            // The current episode counts as the last one when it equals eporder of the last list
            // entry. Otherwise code 1482 is sent with the next number. For example, current 3 and
            // last eporder 10 requests episode 4.
            if (vodInfoData.currPlayEpisodeNum != vodInfoData.episodes!!.last().eporder) {
                // 不是最后一集
                controlWrapper?.onChildClick(1482, vodInfoData.currPlayEpisodeNum + 1)
            } else {
                // 是最后一集
                this.setVisible(true)
            }
        } else {
            // Any play state other than 5 hides the overlay, including a new start after an
            // auto-advance.
            this.setVisible(false)
        }
    }

    override fun setProgress(duration: Int, position: Int) {

    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onCustomizeStateChanged(state: Int) {

    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Down and up events both count, so while this view has focus no key other than back
        // reaches the views behind it.
        return event.keyCode != KeyEvent.KEYCODE_BACK // 除返回键外拦截所有按键
    }
}

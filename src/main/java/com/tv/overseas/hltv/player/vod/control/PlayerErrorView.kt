/*
 * Overlay that appears over the player when the play state reported through IControlComponent is
 * -1 and hides for every other play state. While it is visible it takes the remote keys. Enter or
 * centre sends child-click code 1488 to the attached ControlWrapper. Down asks the wrapper to show
 * its controls, and left, right and up are swallowed so focus cannot leave the overlay. Every
 * wrapper call is null-safe, so until attach has run these keys are consumed but do nothing.
 */
package com.tv.overseas.hltv.player.vod.control

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import com.ralredor.scale.ScaleLinearLayout
import com.ralredor.scale.ScaleTextView
import com.jx.global.engine.player.control.ControlWrapper
import com.jx.global.engine.player.control.IControlComponent
import com.tv.overseas.hltv.player.R
import app.core.colorOf
import app.core.setVisible

class PlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ScaleLinearLayout(context, attrs, defStyle), IControlComponent {
    /**
     * Set only by attach and null until then.
     */
    private var controlWrapper: ControlWrapper? = null
    /**
     * Looked up on first use, which is after init has inflated the layout that holds this view.
     */
    private val btnReturn: ScaleTextView by lazy { findViewById<ScaleTextView>(R.id.tv_retry) }
    
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_player_error, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL

        // Starts hidden and stays hidden until onPlayStateChanged reports -1.
        this.setVisible(false)
        setBackgroundColor(colorOf(R.color.main_bg))
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): PlayerErrorView {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {
        if (playState == -1) {
            // The delayed post lets the view become visible and be laid out before focus is
            // requested; any other play state hides the overlay again.
            this.setVisible(true)
            // 自动获取焦点
            btnReturn.postDelayed({ btnReturn.requestFocus() }, 300)
        } else {
            this.setVisible(false)
        }
    }

    override fun setProgress(duration: Int, position: Int) {

    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onCustomizeStateChanged(state: Int) {

    }

    /**
     * Only ACTION_DOWN events for the listed keys are consumed. Key-up events, back and all other
     * keys return false so the parent handles them.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    controlWrapper?.onChildClick(1488)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP -> {
                    // 无效
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // 显示控制菜单
                    controlWrapper?.show()
                    return true
                }
            }
        }
        return false
    }
}

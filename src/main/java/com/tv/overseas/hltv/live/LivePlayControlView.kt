/*
 * A live-channel overlay that shows a channel's image and its current program, then hides itself
 * after four seconds without key input. showChannel sets the image, makes the view visible and
 * asks loadProgram for schedule data. The data is taken from EpgCache, or requested when it is not
 * cached. A main-thread handler holding a weak reference delivers the delayed message 1, which
 * hides the controls. Each key press restarts that delay.
 */
package com.tv.overseas.hltv.live

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import android.annotation.SuppressLint
import app.core.EpgCache
import app.core.FocusHighlighter
import app.core.ImageLoader
import app.core.LivePlayControlBinding
import app.core.TextHelper
import app.core.setVisible
import com.ralredor.scale.ScaleConstraintLayout
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel
import java.lang.ref.WeakReference

class LivePlayControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScaleConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Message 1 is the only message handled, and it hides the controls.
     */
    private val mHandler: PlayBillHandler by lazy { PlayBillHandler(this) }
    private var channelName: String = ""
    /**
     * The channel whose program text may be shown; asynchronous schedule results for any other
     * channel are dropped.
     */
    private var currentChannelId: String = ""
    /**
     * The first access, in init, inflates the layout into this view.
     */
    private val binding: LivePlayControlBinding by lazy(BindingInitializer(context, this))

    init {
        binding.programText.text = ""
    }

    fun hideControls() {
        setVisible(false)
        mHandler.removeMessages(1)
    }

    fun scheduleHide() {
        // Removing the pending message first restarts the 4000 ms countdown rather than stacking a
        // second hide.
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 4000)
    }

    fun showChannel(info: NewLiveChannel.ChannelInfo?) {
        // Without a name or channel id there is nothing to show, so the overlay hides immediately.
        if (info == null || TextHelper.isEmpty(info.name) || TextHelper.isEmpty(info.channelId)) {
            hideControls()
            return
        }
        channelName = info.name
        if (info.pic.isNullOrEmpty()) {
            binding.channelImage.setImageResource(R.drawable.icon_live_fail_top)
        } else {
            ImageLoader.load(context, info.pic, binding.channelImage)
        }
        setVisible(true)
        loadProgram(info.channelId)
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 4000)
    }

    fun loadProgram(channelId: String) {
        currentChannelId = channelId
        // Passing false to getPrograms is a cache lookup. A null result means no schedule is held
        // yet, so one is requested.
        val programs = EpgCache.getInstance().getPrograms(channelId, false)
        if (programs == null) {
            // The fallback text shows while the request is pending.
            showProgramText(null)
            EpgCache.getInstance().requestToday(channelId) { name, list ->
                if (list == null) {
                    // A null list from the request leaves the fallback text in place.
                    return@requestToday
                }
                // Posting moves the update onto the UI thread. The check then drops results from a
                // channel the user has already left, for example a late reply for channel A after
                // switching to B.
                post {
                    if (channelId != currentChannelId) return@post
                    showProgramText(EpgCache.getInstance().getCurrentAndNext(list))
                }
            }
        } else showProgramText(EpgCache.getInstance().getCurrentAndNext(programs))
    }

    @SuppressLint("SetTextI18n")
    fun showProgramText(title: List<String>?) {
        val programTitle = resources.getString(R.string.playbill_program_placeholder)
        // The first entry of the current-and-next list is shown. With no entry, the channel name
        // is used, or the placeholder string if the name is empty.
        val text = if (title?.isNotEmpty() == true) title[0]
        else if (channelName.isNotEmpty()) channelName
        else programTitle
        binding.programText.text = "正在直播：$text"
        // The TextView must be selected for its marquee to scroll.
        binding.programText.isSelected = true
        FocusHighlighter.setMarqueeEnabled(binding.programText, true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        scheduleHide()
        return super.onKeyDown(keyCode, event)
    }

    private class PlayBillHandler(playBillView: LivePlayControlView) :
        Handler(Looper.getMainLooper()) {
        /**
         * The weak reference keeps a pending delayed message from holding a destroyed view alive.
         * A cleared reference just skips the hide.
         */
        private val viewRef: WeakReference<LivePlayControlView?> = WeakReference(playBillView)

        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                val playBillView = viewRef.get()
                playBillView?.hideControls()
            }
        }
    }

    companion object
}

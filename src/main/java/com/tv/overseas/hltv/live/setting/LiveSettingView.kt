/*
 * Shows a timed menu of playback settings as a list of LiveSettingItemBean rows and passes row
 * clicks to an OnButtonClickListener. show makes the view visible, rebuilds the rows from
 * menuList, which reads the current quality string, and posts a message that MessageHandler turns
 * into hide after ten seconds. Each key press through onKeyDown restarts that countdown, and hide
 * cancels it. Call setQuality before show or updateMenu, because the rows are rebuilt only there.
 */
package com.tv.overseas.hltv.live.setting

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core.ItemBridgeAdapter
import app.core.LiveSettingAdapter
import app.core.LiveSettingBinding
import app.core.ObjectAdapter
import app.core.ScreenScaler
import app.core.isShowing
import app.core.setVisible
import com.ralredor.scale.ScaleConstraintLayout
import com.tv.overseas.hltv.live.R
import com.tv.overseas.hltv.live.bean.LiveSettingItemBean
import java.lang.ref.WeakReference

class LiveSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ScaleConstraintLayout(context, attrs, defStyle) {
    @JvmField var selected = false

    private var adapter :ObjectAdapter? = null

    /**
     * Runs on the main looper and holds the view weakly, so a pending delayed hide does not keep a
     * detached view alive; message 1 means hide.
     */
    class MessageHandler(playBillView: LiveSettingView) :
        Handler(Looper.getMainLooper()) {

        val viewRef: WeakReference<LiveSettingView> = WeakReference(playBillView)

        override fun handleMessage(msg: Message) {

            val view = viewRef.get()

            when (msg.what) {

                1 -> {
                    view?.hide()
                }

            }

        }
    }

    private val mHandler: MessageHandler by lazy { MessageHandler(this) }
    var showCollectItem = false

    /**
     * 0 当前线路
     * 1 反馈
     * 3 解码方式
     */
    private val menuList: List<LiveSettingItemBean>
        get() {
            // Built anew on each read, so the first row's attribute shows the quality held at that
            // moment; the types run 0, 1, 3.
            val result = arrayListOf<LiveSettingItemBean>()

            result.add(
                LiveSettingItemBean(0,
                    R.drawable.ic_vod_play_control_quality_white,
                    R.drawable.ic_vod_play_control_quality_white,
                    "当前线路",
                    "当前线路",
                    quality,
                    hasMore = true
                )
            )

            result.add(
                LiveSettingItemBean(1,
                    R.drawable.ic_vod_play_control_feedback_white,
                    R.drawable.ic_vod_play_control_feedback_white,
                    "反馈",
                    "反馈",
                    "",
                    hasMore = true
                )
            )
            result.add(LiveSettingItemBean(
                    3,
                    R.drawable.ic_vod_play_control_decode_white,
                    R.drawable.ic_vod_play_control_decode_white,
                    "解码方式",
                    "解码方式",
                    "",
                    hasMore = true
                )
            )
            return result
        }

    /**
     * Height of one design unit after screen scaling; row heights and spacing below are multiples
     * of it.
     */
    private val hDp1: Int by lazy { ScreenScaler.getDefault().scaleHeight(1) }

    /**
     * Inflated and attached to this layout on first use, which is the init block.
     */
    private val binding: LiveSettingBinding by lazy {
        LiveSettingBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    var buttonClickListener: OnButtonClickListener? = null

    init {
        // The 26-unit gap must match the spacing term in updateMenu's height formula.
        binding.settingList.setVerticalSpacing(26 * hDp1)
        val presenter = LiveSettingAdapter()
        // Every item in the adapter must be a LiveSettingItemBean, or the cast throws.
        presenter.setOnItemClickListener { view, item ->
            val data = item as LiveSettingItemBean
            buttonClickListener?.onItemClick(view, data)
        }
        adapter = ObjectAdapter(presenter)
        binding.settingList.adapter = ItemBridgeAdapter(adapter!!)

    }

    /**
     * Clearing message 1 first keeps only one pending hide, so repeated calls push the hide back
     * to ten seconds after the latest call.
     */
    fun scheduleHide() {

        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 10 * 1000L)

    }

    fun updateMenu() {
        val result = menuList
        val size = result.size
        // Sizes the list to fit all rows: 106 units per row plus 26 between rows, so three rows
        // give 3*106 + 2*26 = 370 units.
        binding.settingList.layoutParams.height = hDp1 * 106 * size + hDp1 * 26 * (size - 1)
        adapter?.setItems(result)
    }

    fun show() {
        setVisible(true)
        updateMenu()
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 10 * 1000L)
    }

    fun setCollectItemVisible(v: Boolean) {
        showCollectItem = v
    }

    fun setFavoriteSelected(b: Boolean) {
        selected = b
        adapter?.getItems()?.let { items ->
            for (any in items) {
                if (any is LiveSettingItemBean) {
                    if (any.type == 2) {
                        any.isSelected = selected
                        break
                    }
                }
            }
        }
        adapter?.notifyItemRangeChanged(2, 1)
    }

    private var quality = "1080P"

    fun setQuality(quality: String) {
        this.quality = quality
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Any key restarts the countdown; Back is consumed only while the menu is showing.
        scheduleHide()

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowing()) {
                hide()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    fun hide() {

        setVisible(false)
        // Drops the pending timer so it cannot fire after a manual hide.
        mHandler.removeMessages(1)
    }


    interface OnButtonClickListener {
        fun onItemClick(view: View, bean: LiveSettingItemBean)
    }

    companion object

}

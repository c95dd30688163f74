/*
 * Builds a vertical panel with two horizontal TV grids: an episode row and, below it, a row of
 * fast-jump items. The setup methods only work on the grids that initView assigns, because every
 * call on a grid is null-safe and does nothing while the grid is unset. Moving off an edge of a
 * grid either moves focus between the two rows or calls the border callbacks. Focusing or clicking
 * a fast item points the episode row's next focus at its startIndex minus one. updateFocusState
 * decides whether the panel's children can take focus at all.
 */
package com.tv.overseas.hltv.player.vod.control.episode

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import com.ralredor.tvrecyclerview.widget.TvHorizontalGridView
import com.tv.overseas.hltv.common.bean.Empty60Type
import com.tv.overseas.hltv.common.bean.VodFastEpisodeData
import com.tv.overseas.hltv.player.R
import app.core.ApiUtils
import app.core.ChnamePresenter
import app.core.EmptyAdapter
import app.core.FastEpisodeAdapter as FastEpisodePresenter
import app.core.ItemBridgeAdapter
import app.core.ObjectAdapter
import app.core.ScreenScaler
import app.core.TypeRegistry
import app.core.isVisibleOnScreen

class VodFloatEpisodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseVodEpisodeView(context, attrs, defStyle) {
    var episodeClickListener: ((View, Any?) -> Unit)? = null
    override val fastPresenter = FastEpisodePresenter()
    private val chnamePresenter = ChnamePresenter()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Held keys are swallowed while the fast row has focus, so a long press cannot race
        // through it; the first press (repeatCount 0) still gets through.
        if (mGridFastEpisode?.hasFocus() == true && event.repeatCount > 0) {//屏蔽快速连续点击
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun setupEpisodeGrid() {
        // The registry receives 40 dp converted to pixels (for example, density 2.0 gives 80).
        // Clicks call episodeClickListener only when they happen, so the listener may be set after
        // this setup.
        mEpisodeAdapter = ObjectAdapter(EpisodeItemRegistry((ApiUtils.getDensity() * 40).toInt(),chnamePresenter){view, item -> episodeClickListener?.invoke(view, item)})
        mGridEpisode?.adapter = ItemBridgeAdapter(mEpisodeAdapter)
        mGridEpisode?.setHorizontalSpacing(ScreenScaler.getDefault().scaleWidth(20))
        mGridEpisode?.windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
        mGridEpisode?.windowAlignmentOffsetPercent = 30f
        mGridEpisode?.itemAlignmentOffsetPercent = 50f
        // 1: 上边界, 3: 下边界
        mGridEpisode?.setOverstepBorderListener { view, holder, direction ->
            when (direction) {
                1 -> {
                    topBorderCallback?.invoke()
                }

                3 -> {
                    // Moving down from episodes goes to the fast row only when that row is visible
                    // on screen; otherwise focus leaves the panel through bottomBorderCallback.
                    if (mGridFastEpisode?.isVisibleOnScreen() == true) {
                        mGridFastEpisode?.requestFocus()
                    } else {
                        bottomBorderCallback?.invoke()
                    }
                }
            }
            // Returning true marks every border event as handled, including directions that are
            // not matched above.
            true
        }
    }

    override fun setupFastGrid() {
        mFastEpisodeAdapter = ObjectAdapter(FastEpisodeAdapter())
        mGridFastEpisode?.adapter = ItemBridgeAdapter(mFastEpisodeAdapter)
        mGridFastEpisode?.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
        mGridFastEpisode?.windowAlignmentOffsetPercent = 19f
        // 1: 上边界, 3: 下边界
        mGridFastEpisode?.setOverstepBorderListener { view, holder, direction ->
            when (direction) {
                1 -> {
                    mGridEpisode?.requestFocus()
                }

                3 -> {
                    bottomBorderCallback?.invoke()
                }
            }
            true
        }
        fastPresenter.setOnItemFocusListener { itemViewHolder, any, b ->
            if(b){
                // Only focus gain (b true) acts, passing startIndex minus one; for example,
                // startIndex 11 gives 10.
                setEpisodeViewNextFocus((any as VodFastEpisodeData).startIndex - 1)
            }
        }
    }

    inner class FastEpisodeAdapter : TypeRegistry(){
        init {
            // The click listener is installed when setupFastGrid builds this registry, on the same
            // fastPresenter that gets the focus listener.
            fastPresenter.setOnItemClickListener { itemViewHolder, item ->
                val fastData = item as VodFastEpisodeData
                selectFastEpisode(fastData.startIndex)
                // The click selects the fast chunk, then aims the episode row's next focus one
                // below its startIndex, just as focus gain does.
                setEpisodeViewNextFocus(fastData.startIndex - 1)
            }
            register(VodFastEpisodeData::class.java, fastPresenter)
            register(Empty60Type::class.java, EmptyAdapter(60,0))
        }
    }

    override fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.layout_vod_float_episode_container, this, true
        )
        orientation = VERTICAL
        mGridEpisode = findViewById<TvHorizontalGridView>(R.id.grid_episode)
        mGridFastEpisode = findViewById<TvHorizontalGridView>(R.id.grid_fast_episode)
    }

    //是否能选中
    override fun updateFocusState(canFocus: Boolean, direction: Int) {
        isFocusable = canFocus
        if (canFocus) {
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            // Entering with FOCUS_UP lands on the fast row when it is visible; any other
            // direction, or a hidden fast row, goes to the episode grid.
            if (direction == FOCUS_UP && mGridFastEpisode?.isVisibleOnScreen() == true) {
                mGridFastEpisode?.requestFocus()
            } else {
                mGridEpisode?.requestFocus()
            }
        } else {
            // Blocking descendants stops either grid from taking focus while the panel is
            // disabled.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    fun setChname(chname: String?) {
        // Forwards the name to the shared presenter that the episode registry was built with.
        chnamePresenter.setChname(chname)
    }
}

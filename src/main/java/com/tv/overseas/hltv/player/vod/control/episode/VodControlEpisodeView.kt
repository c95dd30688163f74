/*
 * Builds the vod control episode panel: a horizontal episode grid above a fast-episode grid, both
 * fed through ItemAdapter and BridgeAdapter and padded with Empty60Type items at each end. The
 * base constructor calls initView to inflate the layout, and onFinishInflate then wires both
 * grids. Clicking an episode sends a play request through controlWrapper. Focus moves between the
 * grids at their edges and into or out of the panel via updateFocusState.
 */
package com.tv.overseas.hltv.player.vod.control.episode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.BaseGridView
import com.ralredor.scale.ScaleTextView
import com.jx.global.engine.player.control.ControlWrapper
import com.tv.overseas.hltv.common.bean.Empty60Type
import com.tv.overseas.hltv.common.bean.VodFastEpisodeData
import com.tv.overseas.hltv.common.bean.VodInfoData
import com.tv.overseas.hltv.player.R
import app.core.ApiUtils
import app.core.BridgeAdapter
import app.core.EmptyPresenter
import app.core.EpisodeAdapter
import app.core.EpisodeItemPresenter
import app.core.ItemAdapter
import app.core.ScreenScaler
import app.core.TypeRegistry
import app.core.isViewVisible
import app.core.visible

/**
 * Horizontal episode grid plus a separate fast-episode grid:
 *  - episode grid click asks the controller to play the chosen episode
 *  - episode grid top edge calls [topBorderCallback], bottom edge focuses the fast-episode grid
 *  - fast-episode grid top edge focuses the episode grid
 *  - panel focus shows/hides the episode title above the grid
 */
class VodControlEpisodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseVodEpisodeView(context, attrs, defStyleAttr) {

    /**
     * Target of play requests and source of the vod name; while null, clicks and the name lookup
     * do nothing.
     */
    var controlWrapper: ControlWrapper? = null

    /**
     * Lazy, so the lookup happens on first use, after initView has inflated the layout.
     */
    private val tvEpisodeTitle: ScaleTextView by lazy {
        findViewById(R.id.tv_episode_title)
    }

    /**
     * Also used by the base focus handler (reset and onBindEpisode), so both grids share one
     * instance.
     */
    override val fastPresenter: EpisodeAdapter = EpisodeAdapter()

    private val episodePresenter: EpisodeItemPresenter = EpisodeItemPresenter()

    /**
     * Runs from the base init block before this class's property initializers, so it must only
     * touch base fields such as the two grids.
     */
    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_vod_control_episode_container, this, true)
        orientation = VERTICAL
        mGridEpisode = findViewById(R.id.grid_episode)
        mGridFastEpisode = findViewById(R.id.grid_fast_episode)
    }

    override fun setupEpisodeGrid() {
        // The scaled width is given to EpisodeItemRegistry as the width of its empty padding
        // items.
        mEpisodeAdapter = ItemAdapter(
            EpisodeItemRegistry(
                ApiUtils.scaleFactor().times(44).toInt(),
                episodePresenter) { _, item ->
            val episode = item as VodInfoData.VideoEpisode
            // Clicking the episode that is already playing sends nothing.
            if (episode.eporder != currPlayEpisodeNum) {
                // ask the controller to switch to the clicked episode
                controlWrapper?.onChildClick(1482, episode.eporder)
            }
        })
        mGridEpisode?.adapter = BridgeAdapter(mEpisodeAdapter)
        mGridEpisode?.setHorizontalSpacing(ScreenScaler.getInstance().scale(20))
        mGridEpisode?.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE)
        mGridEpisode?.setWindowAlignmentOffsetPercent(30f)
        mGridEpisode?.setItemAlignmentOffsetPercent(50f)

        // Every direction returns true, including the left and right edges.
        mGridEpisode?.setOverstepBorderListener { view, viewHolder, direction ->
            // direction 1: top edge, 3: bottom edge
            if (direction == 1) {
                topBorderCallback?.invoke()
                true
            } else if (direction == 3) {
                mGridFastEpisode?.requestFocus()
                true
            } else true
        }
    }

    override fun setupFastGrid() {
        mFastEpisodeAdapter = ItemAdapter(FastEpisodeBinder())
        mGridFastEpisode?.adapter = BridgeAdapter(mFastEpisodeAdapter)
        mGridFastEpisode?.setHorizontalSpacing(ScreenScaler.getInstance().scale(20))

        // Only the top edge does anything here; the other edges still return true.
        mGridFastEpisode?.setOverstepBorderListener { view, viewHolder, direction ->
            // top edge: back to the episode grid
            if (direction == 1) {
                mGridEpisode?.requestFocus()
            }
            true
        }
    }

    /**
     * When gainFocus is false, descendants are blocked so neither grid can take focus.
     */
    override fun updateFocusState(gainFocus: Boolean, direction: Int) {
        tvEpisodeTitle.visible(gainFocus)
        isFocusable = gainFocus
        if (gainFocus) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS)
            // Entering upward lands on the fast grid only when it is shown; with a single page it
            // is hidden, so focus goes to the episode grid.
            if (direction == View.FOCUS_UP && (mGridFastEpisode?.isViewVisible() == true)) {
                mGridFastEpisode?.requestFocus()
            } else {
                mGridEpisode?.requestFocus()
            }
        } else {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            // Refreshed on each show; gets an empty name when the detail data is missing or is not
            // VodInfoData.
            episodePresenter.setVodName(
                (controlWrapper?.detailData as? VodInfoData)?.chname ?: ""
            )
        }
    }

    /** Fast-episode item registry: click selects the chosen bucket and scrolls the episode grid to it. */
    inner class FastEpisodeBinder : TypeRegistry() {
        init {
            fastPresenter.setOnItemClick { itemView, item ->
                val data = item as VodFastEpisodeData
                // Example: the bucket 21–40 selects itself, then episode position 20 is focused,
                // which is grid position 21 after the leading padding item.
                selectFastEpisode(data.startIndex)
                setEpisodeViewNextFocus(data.startIndex - 1)
            }
            register(VodFastEpisodeData::class.java, fastPresenter)
            register(
                Empty60Type::class.java,
                EmptyPresenter(ApiUtils.scaleFactor().times(44).toInt(), 0)
            )
        }
    }
}

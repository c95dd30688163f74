package com.tv.overseas.hltv.player.vod.control.episode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ralredor.scale.ScaleLinearLayout
import com.ralredor.tvrecyclerview.widget.TvHorizontalGridView
import com.tv.overseas.hltv.common.bean.Empty60Type
import com.tv.overseas.hltv.common.bean.VodFastEpisodeData
import com.tv.overseas.hltv.common.bean.VodInfoData
import app.core.BaseAdapter
import app.core.EmptyPresenter
import app.core.FastEpisodeBase
import app.core.ObjectAdapter
import app.core.TypeRegistry
import app.core.invisible
import app.core.levelForBitrate
import app.core.visible

/**
 * Shared skeleton for vod episode list views: an episode grid plus a grid of
 * fast-episode buckets that jump between pages of episodes.
 */
abstract class BaseVodEpisodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScaleLinearLayout(context, attrs, defStyleAttr) {

    var mGridEpisode: TvHorizontalGridView? = null
    var mGridFastEpisode: TvHorizontalGridView? = null

    var topBorderCallback: (() -> Unit)? = null
    var bottomBorderCallback: (() -> Unit)? = null

    private var episodes: List<VodInfoData.VideoEpisode>? = null

    var mEpisodeAdapter: ObjectAdapter? = null
    var mFastEpisodeAdapter: ObjectAdapter? = null

    /** Caches the computed fast-episode buckets. Each entry covers a chunk of [pageSize] episodes. */
    private val fastEpisodes: MutableList<VodFastEpisodeData> = mutableListOf()

    /** Currently playing episode order (1-based). */
    var currPlayEpisodeNum: Int = 1

    /** Position of the currently selected fast-episode bucket, -1 means none. */
    var currFastEpisodeSelectedIndex: Int = -1

    abstract val fastPresenter: FastEpisodeBase

    init {
        // Runs inside the base constructor, before subclass property initializers, so an override
        // may only touch base members, context and views; subclass fields such as fastPresenter
        // are still unset here.
        initView()
    }

    /** Inflate/wire child views. No-op base; subclasses provide concrete layout. */
    open fun initView() {}

    /** Lets the panel take the focus (entering from [direction]) or keeps its children from it. */
    abstract fun updateFocusState(canFocus: Boolean, direction: Int)

    // Positions are shifted by one for the leading padding item.
    private fun scrollEpisodeGrid(position: Int) {
        mGridEpisode?.let {
            it.selectedPosition = position + 1
            it.scrollToPosition(position + 1)
        }
    }

    private fun scrollFastGrid(position: Int) {
        mGridFastEpisode?.let {
            it.selectedPosition = position + 1
            it.scrollToPosition(position + 1)
        }
    }

    /**
     * The grids are resolved in initView during construction, so by the time inflation finishes
     * the setup methods can rely on them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setupEpisodeGrid()
        setupFastGrid()
    }

    /** Build the episode grid wiring. Called after the grid view is resolved. */
    open fun setupEpisodeGrid() {
        // no-op: subclass implements
    }

    /** Build the fast-episode grid wiring if the subclass needs one. */
    open fun setupFastGrid() {
        // no-op: subclass implements
    }

    /** Sets the episode list together with the episode currently playing. */
    open fun setEpisodeData(currPlayEpisodeNum: Int, episodes: List<VodInfoData.VideoEpisode>?) {
        // Forces selectFastEpisode to treat the new bucket as a change, so it re-scrolls and
        // returns it even when the index equals the old one.
        currFastEpisodeSelectedIndex = -1

        this.currPlayEpisodeNum = currPlayEpisodeNum
        val previousEpisodes = this.episodes
        this.episodes = episodes
        // Returns before updateFastEpisodes, which requires a non-null episodes list.
        if (episodes.isNullOrEmpty()) {
            return
        }
        // pageSize lives in the companion object, so this value is shared by every instance of
        // this view.
        pageSize = episodes.size.levelForBitrate()
        // One padding item sits at each end, which is why every grid position below is shifted by
        // one.
        if (mEpisodeAdapter?.getItems().isNullOrEmpty() || episodes != previousEpisodes) {
            mEpisodeAdapter?.clear()
            mEpisodeAdapter?.add(Empty60Type())
            mEpisodeAdapter?.addAll(episodes)
            mEpisodeAdapter?.add(Empty60Type())
        } else {
            // Items already present: refresh them, starting after the leading padding item.
            mEpisodeAdapter?.let { it.notifyItemRangeChanged(1, it.getItems()!!.size - 1) }
        }

        // eporder is 1-based and the grid position is 0-based. For example, episode 1 maps to
        // position 0, which becomes adapter index 1 after the padding shift.
        setEpisodeViewNextFocus(this.currPlayEpisodeNum - 1)

        updateFastEpisodes()
    }

    fun setEpisodeViewNextFocus(position: Int) {
        // Posted so the selection is applied after the pending adapter update and layout.
        mGridEpisode?.post { scrollEpisodeGrid(position) }
    }

    private fun setFastEpisodeViewNextFocus(position: Int) {
        mGridFastEpisode?.post { scrollFastGrid(position) }
    }

    /** Rebuild the fast-episode buckets from the current [episodes] list. */
    fun updateFastEpisodes() {
        val episodeCount = episodes!!.size
        val pageCount = pageCount(episodeCount)

        // A single page needs no bucket grid.
        if (pageCount == 1) {
            mGridFastEpisode?.invisible(false, false)
            return
        }

        mGridFastEpisode?.visible(true)
        buildFastEpisodes(pageCount, episodeCount)

        mFastEpisodeAdapter?.clear()
        mFastEpisodeAdapter?.add(Empty60Type())
        mFastEpisodeAdapter?.addAll(fastEpisodes)
        mFastEpisodeAdapter?.add(Empty60Type())
        selectFastEpisode(currPlayEpisodeNum)
    }

    /**
     * Requires pageCount >= 1, because last() throws on an empty list. For example, pageSize 20
     * and 45 episodes give 3 pages, and the buckets are 1–20, 21–40 and 41–45.
     */
    fun buildFastEpisodes(pageCount: Int, episodeCount: Int) {
        fastEpisodes.clear()
        for (i in 0 until pageCount) {
            val data = when (i) {
                0 -> VodFastEpisodeData(startIndex = 1, endIndex = pageSize)
                pageCount - 1 -> VodFastEpisodeData(startIndex = i * pageSize + 1, endIndex = episodeCount)
                else -> VodFastEpisodeData(startIndex = i * pageSize + 1, endIndex = (i + 1) * pageSize)
            }
            data.position = i
            fastEpisodes.add(data)
        }
        fastEpisodes.last().isLastOne = true
    }

    /**
     * Find & select the fast-episode bucket covering [playEpisode]; returns that bucket
     * when the selected position changed, null if unchanged.
     */
    fun selectFastEpisode(playEpisode: Int): VodFastEpisodeData? {
        // If no bucket covers playEpisode, num stays 0 and selected stays null.
        var selected: VodFastEpisodeData? = null
        var num = 0
        for ((idx, data) in fastEpisodes.withIndex()) {
            if (playEpisode in data.startIndex..data.endIndex) {
                data.isSelected = true
                selected = data
                num = idx
            } else {
                data.isSelected = false
            }
        }
        // Returning null while the bucket is unchanged lets the focus handler skip re-highlighting
        // on each move within the same bucket.
        if (num == currFastEpisodeSelectedIndex) return null
        currFastEpisodeSelectedIndex = num
        setFastEpisodeViewNextFocus(currFastEpisodeSelectedIndex)
        return selected
    }

    /**
     * This is ceiling division. For example, 45 episodes give 3 pages, 40 give 2, and 0 give 0.
     */
    fun pageCount(episodeCount: Int): Int =
        if (episodeCount % pageSize == 0) episodeCount / pageSize else episodeCount / pageSize + 1

    /**
     * Shared presenter wiring: binds the item click handler, follows episode focus with the
     * fast-episode selection, and registers the episode type and an empty-padding type.
     */
    inner class EpisodeItemRegistry(
        paddingWidth: Int,
        episodePresenter: BaseAdapter,
        onClick: (View, Any?) -> Unit,
    ) : TypeRegistry() {
        init {
            episodePresenter.setOnItemClick { itemView, item ->
                onClick(itemView, item)
            }
            episodePresenter.setOnItemFocus { _, item, hasFocus ->
                if (hasFocus) {
                    val episode = item as VodInfoData.VideoEpisode
                    val data = selectFastEpisode(episode.eporder)
                    if (data != null) {
                        fastPresenter.reset()
                        // The +1 skips the leading padding item. findViewByPosition gives null
                        // when that item isn't laid out.
                        fastPresenter.onBindEpisode(
                            data,
                            mGridFastEpisode?.layoutManager?.findViewByPosition(currFastEpisodeSelectedIndex + 1)
                        )
                    }
                }
            }
            register(VodInfoData.VideoEpisode::class.java, episodePresenter)
            register(Empty60Type::class.java, EmptyPresenter(paddingWidth, 0))
        }
    }

    companion object {
        /** Number of episodes per fast-episode bucket. */
        private var pageSize = 20
    }
}

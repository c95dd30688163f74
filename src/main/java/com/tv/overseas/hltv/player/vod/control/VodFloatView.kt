/*
 * Full-screen information panel for a VOD title, with name, label, description, directors and
 * actors, an episode picker and a row of recommended cards. The content is filled from detailData
 * each time the view becomes visible, so detailData must be set before setVisibility(VISIBLE). The
 * play and collect buttons forward to lambdas supplied by the caller, and the VIP button opens the
 * membership flow. Down from the top buttons leads to the episodes or the recommendations.
 * Entering the recommendation grid slides the info block up by slideDistance, and leaving the grid
 * upward slides the block back.
 */
package com.tv.overseas.hltv.player.vod.control

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralredor.scale.ScaleFrameLayout
import com.tv.overseas.hltv.common.base.BaseActivity
import com.tv.overseas.hltv.common.bean.Card
import com.tv.overseas.hltv.common.bean.Empty60Type
import com.tv.overseas.hltv.common.bean.VodInfoData
import com.tv.overseas.hltv.player.vod.VodActivity
import app.core.AccountManager
import app.core.AccountManager2
import app.core.ActorAdapter
import app.core.ApiUtils
import app.core.BaseRecyclerAdapter
import app.core.CardPresenter
import app.core.ItemAdapter
import app.core.ItemBridgeAdapter
import app.core.SpacingPresenter
import app.core.TypeRegistry
import app.core.VodFloatBinding
import app.core.isVisibleView
import app.core.setVisible

/**
 * 点播悬浮简介页面
 */
class VodFloatView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : ScaleFrameLayout(context, attrs, defStyle) {

    /**
     * Inflated into this view on first access, which happens in init.
     */
    private val mBinding by lazy { VodFloatBinding.inflate(LayoutInflater.from(context), this) }
    /**
     * Offset used by slideInfo. setVisibility sets it to 150 for isMove data or 320 otherwise;
     * until then it is 0, so sliding moves nothing.
     */
    private var slideDistance = 0f // 详情隐藏高度
    /**
     * Kept so that setRecommendData refills the same adapter the grid is bound to.
     */
    private var recommendAdapter: ItemAdapter? = null

    /**
     * Read only by setVisibility and onDetailClicked. Changing it does not update the shown text
     * until the view is made visible again.
     */
    var detailData: VodInfoData? = null // 详情数据
        @SuppressLint("SetTextI18n") set
    var playClick: (() -> Unit)? = null // 点击播放按钮
    var collectClick: (() -> Unit)? = null // 点击收藏按钮

    init {
        // 推荐
        mBinding.recommendGrid.horizontalSpacing = (ApiUtils.getScale() * 12).toInt()
        val recommendAdapter = ItemAdapter(VodFloatRecommendPresenter())
        this.recommendAdapter = recommendAdapter
        mBinding.recommendGrid.adapter = object : ItemBridgeAdapter(recommendAdapter) {
            override fun getItemClickListener(): ItemBridgeAdapter.ItemClickListener {
                return ItemBridgeAdapter.ItemClickListener { _, _, item ->
                    val card = item as Card
                    VodActivity.start(this@VodFloatView.context, card.id, "相关推荐", "")
                    if (this@VodFloatView.context is Activity) (this@VodFloatView.context as BaseActivity).finish() // 启动新的点播页面
                }
            }
        }
        // When the grid reports direction 1, the info block slides back down. Focus then goes to
        // the episode view if it is visible, or to the play button otherwise. Returning true marks
        // the border event as handled for every direction.
        mBinding.recommendGrid.setOverstepBorderListener { v: View?, vh: BaseRecyclerAdapter.ViewHolder?, direction: Int ->
            if (direction == 1) {
                // 详情显示
                slideInfo(false) // 往上滑
                if (mBinding.episodeView.isVisibleView()) {
                    mBinding.episodeView.updateFocusState(true, View.FOCUS_UP)
                } else {
                    mBinding.btnPlay.requestFocus()
                }
            }
            true
        }
        // 分集
        mBinding.episodeView.topBorderCallback = {
            mBinding.btnPlay.requestFocus()
        }
        // Leaving the episode list downward moves focus into the recommendations and slides the
        // info block up. This matches the down-key path in dispatchKeyEvent when no episodes are
        // shown.
        mBinding.episodeView.bottomBorderCallback = {
            mBinding.recommendGrid.requestFocus()
            slideInfo(true) // 往下滑
        }

        mBinding.btnPlay.setOnClickListener(this::onPlayClicked)
        mBinding.btnCollect.setOnClickListener(this::onCollectClicked)
        mBinding.ivOpenVip.setOnClickListener(this::onDetailClicked)
        // Runs once at creation. Later changes to the login state only show after updateVipButton
        // is called again.
        updateVipButton()
    }

    /**
     * Maps item classes to presenters for the recommendation grid. Card items are drawn as cards,
     * and Empty60Type items become spacers built from 138 times the scale; setRecommendData places
     * one spacer at each end.
     */
    inner class VodFloatRecommendPresenter : TypeRegistry() {
        init {
            addClassPresenter(Card::class.java, CardPresenter())
            addClassPresenter(Empty60Type::class.java, SpacingPresenter((ApiUtils.getScale() * 138).toInt(), 0))
        }
    }

    private fun onPlayClicked(v: View) {
        playClick?.invoke()
    }

    private fun onCollectClicked(v: View) {
        collectClick?.invoke()
    }

    private fun onDetailClicked(v: View) {
        // Without detailData, the id sent is "-1" and the name is null.
        AccountManager2.openVip("点播&详情悬浮", (detailData?.id ?: -1).toString(), detailData?.name)
    }

    fun setEpisodeClickListener(clickListener: (View, Any?) -> Unit) {
        mBinding.episodeView.episodeClickListener = clickListener
    }

    /**
     * Directors come first with showType 1, followed by actors with showType 2, and showType is
     * written into the data objects themselves. If both lists are null or empty, the grid keeps
     * its previous layout manager and adapter.
     */
    fun bindActors(data: VodInfoData) {
        val personalItems = mutableListOf<Any>()
        if (data.directors != null && data.directors.size >= 1) {
            for (i in data.directors.indices) {
                val directorBean = data.directors[i]
                directorBean.showType = 1
                personalItems.add(directorBean)
            }
        }
        if (data.actors != null && data.actors.size >= 1) {
            for (i in data.actors.indices) {
                val actorsBean = data.actors[i]
                actorsBean.showType = 2
                personalItems.add(actorsBean)
            }
        }
        if (personalItems.size >= 1) {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mBinding.actorGrid.layoutManager = layoutManager
            mBinding.actorGrid.adapter = ActorAdapter(context, personalItems)
        }
    }

    /**
     * Animates over 300 ms. Hiding moves the block up by slideDistance, and showing returns it to
     * 0. Each call starts from wherever the block currently is.
     */
    fun slideInfo(hide: Boolean) {
        if (hide) {
            mBinding.layoutInfo.animate().setDuration(300).translationY(-slideDistance)
        } else {
            mBinding.layoutInfo.animate().setDuration(300).translationY(0f)
        }
    }

    fun setFavorite(isFavorite: Boolean) {
        mBinding.btnCollect.isSelected = isFavorite
    }

    /**
     * Logged-in users get one label at a width of 170 times the scale; other users get the other
     * label at 200 times the scale.
     */
    fun updateVipButton() {
        if (AccountManager.getInstance().isLogin()) {
            mBinding.ivOpenVip.text = "开通会员"
            mBinding.ivOpenVip.width = (ApiUtils.getScale() * 170).toInt()
        } else {
            mBinding.ivOpenVip.text = "登录领会员"
            mBinding.ivOpenVip.width = (ApiUtils.getScale() * 200).toInt()
        }
    }

    /**
     * Hides the button for members. setVisibility repeats the same check each time the view is
     * shown.
     */
    fun updateVipVisibility() {
        mBinding.ivOpenVip.setVisible(!AccountManager2.isVip())
    }

    /**
     * 分发遥控字侦听，处理按钮切换
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down presses on one of the three top buttons are taken here. Everything else,
        // including key-up events, goes through the normal dispatch.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // 当前焦点在顶部按钮上
                    if (mBinding.btnPlay.isFocused || mBinding.btnCollect.isFocused || mBinding.ivOpenVip.isFocused) {
                        // When the episode view is hidden, because the data is isMove or has no
                        // episodes, focus skips to the recommendations and the info block slides
                        // up.
                        if (mBinding.episodeView.isVisibleView()) {
                            // 显示分集
                            mBinding.episodeView.requestFocus()
                        } else {
                            slideInfo(true)
                            mBinding.recommendGrid.requestFocus()
                        }
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The base change is applied first. Only VISIBLE then refreshes focus and content; other
     * values simply change visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            mBinding.btnPlay.requestFocus()
            mBinding.ivOpenVip.setVisible(!AccountManager2.isVip())
            mBinding.tvTopTitle.setVisible(true)
            mBinding.tvTopTitle.text = "简介"
            // When detailData is null, nothing below runs and the previously shown text stays.
            detailData?.run {
                // 收藏
                mBinding.btnCollect.isSelected = this.isFavorite
                // For example, a label of "Drama" with countStr "24" shows "Drama/24".
                mBinding.tvLabel.text = "${this.label}/${this.countStr}"
                // 标题
                mBinding.tvTitle.text = this.name
                // 简介
                mBinding.tvDesc.text = this.desc
                // 人员
                if ((this.actors != null && this.actors.size >= 1) || (this.directors != null && this.directors.size >= 1)) {
                    mBinding.tvTopActor.setVisible(true)
                    mBinding.tvTopActor.text = "主演"
                    mBinding.actorGrid.setVisible(true)
                    bindActors(this)
                } else {
                    mBinding.tvTopActor.setVisible(false)
                    mBinding.actorGrid.setVisible(false)
                }
                // 分集
                if (this.isMove) {
                    slideDistance = 150F
                    mBinding.episodeView.setVisible(false)
                } else {
                    slideDistance = 320F
                    if (episodes.isNullOrEmpty()) {
                        mBinding.episodeView.setVisible(false)
                    } else {
                        mBinding.episodeView.setVisible(true)
                        mBinding.episodeView.setChname(chname)
                        mBinding.episodeView.setEpisodeData(currPlayEpisodeNum, episodes)
                    }
                }
            }
        }
    }

    /**
     * Replaces the grid content with the cards placed between two Empty60Type spacers. An empty
     * list therefore still leaves the two spacers.
     */
    fun setRecommendData(data: List<Card>) {
        recommendAdapter?.clear()
        recommendAdapter?.add(Empty60Type())
        recommendAdapter?.addAll(data)
        recommendAdapter?.add(Empty60Type())
    }
}

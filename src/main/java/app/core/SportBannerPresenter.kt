package app.core

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import com.therouter.TheRouter
import com.tv.overseas.hltv.sport.bean.SportBannerDate
import com.tv.overseas.hltv.sport.bean.SportHomeRaceBean
import com.tv.overseas.hltv.sport.view.SportHomeBannerFightView

/**
 * The sport home's banner row: a SportHomeBannerFightView card per banner race. "更多" opens the
 * schedule of the page's first sport (its id and background), the video button the race's
 * replay. DPAD_LEFT on the leftmost button of the first card goes to keyListener.
 */
internal class SportBannerPresenter(val keyListener: (View, Int) -> Unit) : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(HorizontalGridView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 440)
        setHorizontalSpacing(24.w)
    })

    override fun bind(holder: ViewHolder, item: Any?) {
        val grid = holder.itemView as HorizontalGridView
        val banner = item as SportBannerDate
        banner.list?.forEach { it.sportClassifyInfo = banner.sportClassifyInfo }
        grid.adapter = ItemBridgeAdapter(ItemListAdapter(CardPresenter(grid)).apply { setItems(banner.list) })
    }

    inner class CardPresenter(private val grid: HorizontalGridView) : BaseRecyclerAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(SportHomeBannerFightView(parent.context))

        override fun bind(holder: ViewHolder, item: Any?) {
            val card = holder.itemView as SportHomeBannerFightView
            card.setData(item as SportHomeRaceBean)
            card.setEventKeyDownListener(object : SportHomeBannerFightView.BannerEventListener {
                override fun onMoreKeyEvent(llMore: LinearLayout, tvVideo: TextView, type: Int, keyCode: Int, event: KeyEvent): Boolean {
                    // The video button sits left of "更多", so "更多" is leftmost only without it.
                    val leftmost = type == 2 || tvVideo.visibility != View.VISIBLE
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && leftmost && grid.getChildAdapterPosition(card) == 0) {
                        keyListener(if (type == 2) tvVideo else llMore, keyCode)
                    }
                    return false
                }

                // setData wires only the video button for a race with a video, else only "更多".
                override fun onBannerClick(data: SportHomeRaceBean) {
                    if (!data.videoUrl.isNullOrEmpty()) {
                        SportRouter.openRaceDetail(card.context, data.matchID, data.status, data.title, 1)
                    } else {
                        val sport = data.sportClassifyInfo?.firstOrNull()
                        TheRouter.build("sport/filter").withString("id", sport?.id ?: "")
                            .withString("image", sport?.background ?: "").navigation(card.context)
                    }
                }
            })
        }
    }
}

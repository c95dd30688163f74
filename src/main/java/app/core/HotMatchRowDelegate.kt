/*
 * Renders a sport home hot-match row as a horizontally scrolling leanback grid. bind reads a
 * SportHomeHotBean and hands its hotMatchList or matchItemList to the holder. The holder's inner
 * adapter wraps that list with a leading empty spacer and a trailing 70-wide spacer. The holder
 * also intercepts D-pad keys. Up scrolls back to the start when the hot list is shown. Left on the
 * first real item goes to boardCallback.
 */
package app.core

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import com.tv.overseas.hltv.common.event.GridViewEmptyType
import com.tv.overseas.hltv.sport.bean.SportHomeHotBean
import com.tv.overseas.hltv.sport.bean.SportHomeRaceBean
import com.tv.overseas.hltv.sport.bean.Width70EmptyBean

/**
 * boardCallback receives the focused view and KEYCODE_DPAD_LEFT when focus tries to leave the row
 * leftward from its first race.
 */
internal class HotMatchRowDelegate(
        val boardCallback: (View, Int) -> Unit,
) : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup): HotMatchViewHolder = HotMatchViewHolder(HorizontalGridView(parent.context).apply {
        // Full parent width, fixed height of 300 px.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300)
    })

    override fun onViewRecycled(holder: ViewHolder) {
    }

    /**
     * If both lists are non-empty, matchItemList binds second and replaces the hot list, leaving
     * headerVisible false.
     */
    override fun bind(holder: ViewHolder, item: Any?) {
        holder as HotMatchViewHolder
        item as SportHomeHotBean
        item.hotMatchList?.also {
            if (it.isNotEmptyList()) {
                holder.headerVisible = true
                holder.bindItems(it)
            }
        }

        item.matchItemList?.also {
            if (it.isNotEmptyList()) {
                holder.headerVisible = false
                holder.bindItems(it)
            }
        }
    }

    inner class HotMatchViewHolder(view: View) : ViewHolder(view) {
        val gridView = view as HorizontalGridView
        private var adapter = ItemListAdapter(RowTypeRegistry())
        var headerVisible = false

        init {
            gridView.run {
                setGravity(Gravity.CENTER_VERTICAL)
                setHorizontalSpacing(24.w)
                windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
                this.adapter = ItemListBridgeAdapter(this@HotMatchViewHolder.adapter)
                setOnKeyInterceptListener { event ->
                    handleKeyIntercept(this@HotMatchViewHolder, this@HotMatchRowDelegate, event)
                }
            }
        }

        private fun handleKeyIntercept(holder: HotMatchViewHolder, parent: HotMatchRowDelegate, event: KeyEvent): Boolean {
            var intercepted = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                // The grid scrolls, but the Up key is not consumed, so it still propagates
                // normally.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && holder.headerVisible && SportSettings.instance.getCurrent() != null) {
                    holder.gridView.smoothScrollToPosition(0)
                }
                // 确保拦截
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val focusView = holder.gridView.focusedChild
                    focusView?.also {
                        // Index 1 depends on bindItems always inserting the GridViewEmptyType
                        // spacer at 0.
                        if (holder.gridView.layoutManager!!.getPosition(focusView) == 1) { // first item after the leading spacer
                            parent.boardCallback.invoke(focusView, KeyEvent.KEYCODE_DPAD_LEFT)
                            intercepted = true
                        }
                    }
                }
            }
            // Returning true consumes the key, so the grid does not move focus itself.
            return intercepted
        }

        fun bindItems(items: List<SportHomeRaceBean>) {
            adapter.setItems(items)
            // Spacers are added after setItems. For example, three races become five entries:
            // spacer at 0, races at 1..3, and Width70EmptyBean at 4.
            adapter.insert(0, GridViewEmptyType())
            adapter.append(Width70EmptyBean())
        }
    }

    /**
     * Maps each of the three item classes bindItems produces to the presenter that draws it.
     */
    inner class RowTypeRegistry : TypeRegistry() {
        init {
            register(SportHomeRaceBean::class.java, SportRaceAdapter3())
            register(GridViewEmptyType::class.java, ScaleItemPresenter(0, 1))
            register(Width70EmptyBean::class.java, ScaleItemPresenter(70, 1))
        }
    }
}

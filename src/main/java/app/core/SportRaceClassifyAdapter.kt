/*
 * Builds each competition row in code as a focusable, centred text view and binds a
 * SportRaceFilterInfo to it. Selection is held in two places: each item's isSelected flag and the
 * selected field. Binding picks up an item that arrives flagged, and focusing a row moves the flag
 * to that row and reports it to the listener set through setOnClassifySelected.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralredor.scale.ScaleTextView
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportRaceFilterClassifyBean

/**
 * 赛程筛选的赛事列表适配器: a row per competition. Focusing a row selects it and tells the listener
 * (the competition and its position). A row that loses focus is drawn plain; a rebind draws the
 * selected one marked.
 */
class SportRaceClassifyAdapter : BaseRecyclerAdapter() {
    /**
     * If several bound items arrive flagged, this holds the one bound last.
     */
    private var selected: SportRaceFilterClassifyBean.SportRaceFilterInfo? = null
    private var onClassifySelected: ((SportRaceFilterClassifyBean.SportRaceFilterInfo, Int) -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(ScaleTextView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 72)
        isFocusable = true
        gravity = Gravity.CENTER
        textSize = 28f
    })

    override fun bindViewHolder(holder: ViewHolder, item: Any?) {
        val view = holder.itemView as TextView
        val info = item as SportRaceFilterClassifyBean.SportRaceFilterInfo
        view.text = info.name
        if (info.isSelected) selected = info
        draw(view, view.isFocused, info.isSelected)
        // The listener is set again on every bind, so a recycled view reports only the item it now
        // shows.
        view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            draw(view, hasFocus, false)
            if (hasFocus) {
                if (selected !== info) selected?.isSelected = false
                info.isSelected = true
                selected = info
                // The listener gets info.index, the item's own field, not the adapter position.
                onClassifySelected?.invoke(info, info.index)
            }
        }
    }

    /**
     * Focus outranks selection, so a row that is both focused and selected gets
     * shape_sport_date_item_new_focused. Only an unfocused selected row gets the selected
     * background.
     */
    private fun draw(view: TextView, focused: Boolean, selected: Boolean) {
        view.setTextColorRes(if (focused) R.color.white else R.color.color_c1cad5)
        view.setBackgroundResource(
            when {
                focused -> R.drawable.shape_sport_date_item_new_focused
                selected -> R.drawable.shape_sport_date_item_selected
                else -> R.drawable.shape_sport_date_item_no_selected
            }
        )
    }

    /** 当前选中的赛事 */
    fun selectedInfo(): SportRaceFilterClassifyBean.SportRaceFilterInfo? = selected

    fun setOnClassifySelected(listener: ((SportRaceFilterClassifyBean.SportRaceFilterInfo, Int) -> Unit)?) {
        onClassifySelected = listener
    }
}

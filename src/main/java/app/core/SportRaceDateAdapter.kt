/*
 * Binds date-filter items to list rows, showing either year/month or the month alone, and keeps
 * track of the selected item. Each bound row gets a focus listener that swaps its text color and
 * background, while binding sets the starting background from the item's isSelected flag and
 * whether the row has focus. A click moves the isSelected flag to the clicked item and passes that
 * item to the registered callback; the adapter does not redraw rows itself.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportFilterRaceDateBean
import com.tv.overseas.hltv.sport.databinding.LayoutSportRaceFilterDateItemBinding

/**
 * 赛程筛选日期列表适配器
 */
class SportRaceDateAdapter : BaseRecyclerAdapter() {
    /**
     * Set only while binding a row whose item is selected, and returned by getSelectedDate.
     */
    private var selectedDate: SportFilterRaceDateBean? = null
    private var onItemSelected: ValueCallback<SportFilterRaceDateBean, Unit>? = null

    override fun createViewHolder(parent: ViewGroup): DateViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_sport_race_filter_date_item, parent, false)
        return DateViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as DateViewHolder
        val itemData = item as SportFilterRaceDateBean

        // A null or empty year shows the month plus the 月 suffix, so month 3 gives 3月; otherwise
        // the row shows year/month.
        if (itemData.year.isNullOrEmpty()) {
            holder.binding.tvMonth.text = itemData.month + "月"
        } else {
            holder.binding.tvMonth.text = itemData.year + "/" + itemData.month
        }

        holder.binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            holder.binding.tvMonth.setTextColorRes(if (hasFocus) R.color.white else R.color.color_c1cad5)
            if (hasFocus) {
                holder.binding.container.setBackgroundResource(R.drawable.shape_sport_date_item_new_focused)
            } else {
                if (itemData.isSelected) {
                    holder.binding.container.setBackgroundResource(R.drawable.shape_sport_date_item_selected)
                } else {
                    holder.binding.container.setBackgroundResource(R.drawable.shape_sport_date_item_no_selected)
                }
            }
        }
        // A selected item shows the focused shape if its row already has focus, otherwise the
        // selected shape; an unselected item gets the unselected shape.
        if (itemData.isSelected == true) {
            selectedDate = itemData
            if (holder.binding.root.isFocused) {
                holder.binding.container.setBackgroundResource(R.drawable.shape_sport_date_item_new_focused)
            } else {
                holder.binding.container.setBackgroundResource(R.drawable.shape_sport_date_item_selected)
            }
        } else {
            holder.binding.container.setBackgroundResource(R.drawable.shape_sport_date_item_no_selected)
        }
        // Only flags change here: the remembered item is unmarked first, then the clicked item is
        // marked, and the callback receives the clicked item.
        holder.binding.root.setOnClickListener {
            selectedDate?.isSelected = false
            itemData.isSelected = true
            onItemSelected?.invoke(itemData)
        }
    }

    override fun recycleViewHolder(viewHolder: ViewHolder) {

    }

    /**
     * 当前选中的日期
     */
    fun getSelectedDate(): SportFilterRaceDateBean? {
        return selectedDate
    }

    fun setOnItemSelected(listener: ValueCallback<SportFilterRaceDateBean, Unit>?) {
        onItemSelected = listener
    }

    inner class DateViewHolder(itemView: View) : ViewHolder(itemView) {
        val binding by lazyViewBinding { vh ->
            LayoutSportRaceFilterDateItemBinding.bind(vh.itemView)
        }
    }
}

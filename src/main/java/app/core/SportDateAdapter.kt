/*
 * Shows each match date as one text row that cannot be focused or clicked. Binding casts the item
 * to SportMatchDate and shows "今天" when its date equals today's yyyyMMdd string; otherwise it
 * shows showDate.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralredor.scale.ScaleTextView
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportRaceContentDateBean

class SportDateAdapter : BaseRecyclerAdapter() {

    /**
     * Computed once on first use, so an adapter kept alive past midnight still compares against
     * the earlier day.
     */
    private val todayDate by lazy {
        DateUtils.format("yyyyMMdd", System.currentTimeMillis())
    }

    override fun onViewRecycled(viewHolder: ViewHolder) {}

    override fun createViewHolder(parent: ViewGroup): DateViewHolder {
        val tv = ScaleTextView(parent.context).apply {
            // Width fills the parent, and the height of 42 is in raw pixels.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 42)
            isFocusable = false
            isClickable = false
            gravity = android.view.Gravity.CENTER_VERTICAL
            setTextColorRes(R.color.color_c1cad5)
            textSize = 28f
        }
        return DateViewHolder(tv)
    }

    override fun bindViewHolder(
        viewHolder: ViewHolder,
        entity: Any?,
    ) {
        // Throws ClassCastException if the holder is not a DateViewHolder or the item is not a
        // SportMatchDate.
        val dateViewHold = viewHolder as DateViewHolder
        val textView = dateViewHold.itemView as TextView
        val date = entity as SportRaceContentDateBean.SportMatchDate
        // Plain string equality, so date.date must use the same yyyyMMdd form to be shown as
        // today.
        textView.text = if (todayDate == date.date) {
            "今天"
        } else {
            date.showDate
        }
    }

    inner class DateViewHolder(itemView: View) : ViewHolder(itemView)
}

/*
 * Shows title rows in a recycler list: each row is a plain scaled text view built in code, and
 * binding copies the bound SportHomeTitleBean's name into it.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralredor.scale.ScaleTextView
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportHomeTitleBean

class SportHomeTitleAdapter : BaseRecyclerAdapter() {
    override fun createViewHolder(parent: ViewGroup): TitleViewHolder {
        val scaleTextView = ScaleTextView(parent.context)
        // Width wraps the text, height is fixed at 42, with margins of 30 on the left and 20 above
        // and below.
        val marginLayoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            42
        )
        marginLayoutParams.leftMargin = 30
        marginLayoutParams.topMargin = 20
        marginLayoutParams.bottomMargin = 20
        scaleTextView.layoutParams = marginLayoutParams
        // Not focusable, so focus moving through the list skips the title rows.
        scaleTextView.isFocusable = false
        scaleTextView.gravity = Gravity.CENTER
        scaleTextView.setTextColorRes(R.color.white_80)
        scaleTextView.textSize = 28f
        return TitleViewHolder(scaleTextView)
    }

    override fun onViewRecycled(viewHolder: BaseViewHolder) {}
    override fun onBindViewHolder(viewHolder: BaseViewHolder, data: Any?) {
        // Both casts assume every item bound here is a SportHomeTitleBean and its view came from
        // createViewHolder; any other data throws ClassCastException.
        val textView = viewHolder.itemView as TextView
        val titleBean = data as SportHomeTitleBean
        textView.text = titleBean.name
    }

    inner class TitleViewHolder(view: View) : BaseViewHolder(view)
}

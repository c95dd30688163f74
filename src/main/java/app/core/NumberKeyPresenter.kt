package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.tv.overseas.hltv.personal.R

/**
 * A key of the self-built code pad: a digit, or delete and OK under their sentinel values.
 */
class NumberKeyPresenter : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.per_item_number_key, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, item: Any?) {
        val key = item as String
        (holder.itemView as TextView).text = when (key) {
            SelfBuildImportFragment.NUMBER_DELETE -> "删除"
            SelfBuildImportFragment.NUMBER_OK -> "确定"
            else -> key
        }
        holder.itemView.setOnClickListener { clickListener?.invoke(it, key) }
    }
}

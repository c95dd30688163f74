/*
 * Renders one row per JfExchangeDetail, showing its duration and point count. onCreateViewHolder
 * inflates the row, and bindViewHolder casts the holder and the data, so data of any other type
 * throws ClassCastException. A click passes the view and the detail to itemClickListener when one
 * is set.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.common.bean.JfExchangeDetail
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.databinding.ItemConsumeJfBinding

class ConsumeJfAdapter : BaseAdapter() {

    inner class ViewHolder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView) {
        val binding by ViewHolderBindingProperty { holder: BaseRecyclerAdapter.ViewHolder ->
            ItemConsumeJfBinding.bind(holder.itemView)
        }
    }

    override fun bindViewHolder(viewHolder: BaseRecyclerAdapter.ViewHolder, data: Any?) {
        val vh = viewHolder as ViewHolder
        val detail = data as JfExchangeDetail
        vh.binding.tvDuration.text = "${detail.duration}日VIP会员权益"
        vh.binding.tvPoint.text = detail.points.toString()
        // Listeners are set again on every bind and replace the ones from the holder's last item,
        // so a recycled row reports its current detail.
        vh.binding.root.setOnFocusChangeListener { _, hasFocus ->
            vh.binding.tvDuration.isSelected = hasFocus
            vh.binding.tvPoint.isSelected = hasFocus
        }
        vh.binding.root.setOnClickListener {
            itemClickListener?.invoke(it, detail)
        }
    }

    override fun onViewRecycled(viewHolder: BaseRecyclerAdapter.ViewHolder) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_consume_jf, parent, false))
    }
}

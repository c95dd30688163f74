/*
 * Renders one row per JfTaskDetail, showing its title, an optional label and the point count.
 * onCreateViewHolder inflates the row, and bindViewHolder casts the holder and the data to their
 * expected types. The focus listener mirrors the row's focus into the selected state of the title
 * and point views. A click passes the view and the detail to itemClickListener when one is set.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.common.bean.JfTaskDetail
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.databinding.ItemGetJfBinding

class GetJfAdapter : BaseAdapter() {

    inner class ViewHolder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView) {
        val binding by ViewHolderBindingProperty { holder: BaseRecyclerAdapter.ViewHolder ->
            ItemGetJfBinding.bind(holder.itemView)
        }
    }

    override fun bindViewHolder(viewHolder: BaseRecyclerAdapter.ViewHolder, data: Any?) {
        val vh = viewHolder as ViewHolder
        val detail = data as JfTaskDetail
        vh.binding.tvTitle.text = detail.title
        // The label shows only when iconTitle is non-null and non-empty, and it is hidden
        // otherwise.
        vh.binding.tvLebal.showOrHide(detail.iconTitle.isNullOrEmpty().not())
        vh.binding.tvLebal.text = detail.iconTitle
        // The prefix shows the number as a gain, so a point of 5 reads "+5".
        vh.binding.tvPoint.text = "+${detail.point}"
        vh.binding.root.setOnFocusChangeListener { _, hasFocus ->
            vh.binding.tvTitle.isSelected = hasFocus
            vh.binding.tvPoint.isSelected = hasFocus
        }
        vh.binding.root.setOnClickListener {
            itemClickListener?.invoke(it, detail)
        }
    }

    override fun onViewRecycled(viewHolder: BaseRecyclerAdapter.ViewHolder) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_get_jf, parent, false))
    }
}

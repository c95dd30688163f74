/*
 * Inflates and binds rows of a live-settings control list from LiveSettingItemBean data. A row
 * shows the more-arrow when hasMore is set, and shows the attribute label only when attrName is
 * non-empty. It shows the selected or the normal name and icon according to isSelected, and passes
 * row clicks to itemClickListener with that row's data.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.live.R
import com.tv.overseas.hltv.live.bean.LiveSettingItemBean
import com.tv.overseas.hltv.live.databinding.LiveSettingControlItemBinding

class LiveSettingAdapter : BaseAdapter() {

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.live_setting_control_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: BaseViewHolder, data: Any?) {
        viewHolder as ViewHolder
        data as LiveSettingItemBean
        viewHolder.binding.ivMore.setVisible(data.hasMore)
        // An empty attrName hides the label without clearing its text, so a recycled row may keep
        // old text hidden.
        if (data.attrName.isEmpty()) {
            viewHolder.binding.tvAttrName.setVisible(false)
        } else {
            viewHolder.binding.tvAttrName.setVisible(true)
            viewHolder.binding.tvAttrName.text = data.attrName
        }
        if (data.isSelected) {
            viewHolder.binding.tvName.text = data.selectedName
            viewHolder.binding.ivIcon.setImageResource(data.selectedIcon)
        } else {
            viewHolder.binding.tvName.text = data.name
            viewHolder.binding.ivIcon.setImageResource(data.normalIcon)
        }
        // Each bind replaces the listener, so a recycled holder reports its newest data.
        viewHolder.binding.root.setOnClickListener {
            itemClickListener?.invoke(viewHolder.binding.root, data)
        }
    }

    override fun unbindViewHolder(viewHolder: BaseViewHolder) {

    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding by viewBinding(LiveSettingControlItemBinding::bind)
    }
}

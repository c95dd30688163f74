/*
 * Binds self-built channel items, each a group header or a channel, into views inflated from one
 * layout. bindItem shows views by isHeader and sets text colors and backgrounds by alive. It also
 * attaches click and focus listeners that pass the item to the inherited listeners. Clicking a
 * non-header flips alive and rebinds that holder at once.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.personal.R
import com.tv.overseas.hltv.personal.bean.SelfBuiltChannelData
import com.tv.overseas.hltv.personal.databinding.PerItemSelfBuildChannelChildBinding

class SelfBuiltChannelAdapter : BaseAdapter() {
    override fun createViewHolder(parent: ViewGroup): ChildViewHolder {
        // With attachToRoot false the view is returned unattached, but it still gets layout params
        // from parent.
        return ChildViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.per_item_self_build_channel_child, parent, false))
    }

    override fun bindItem(holder: BaseViewHolder, item: Any?) {
        // Both casts throw if the holder did not come from createViewHolder or the item is not a
        // child-data object, including null.
        holder as ChildViewHolder
        val data = (item as SelfBuiltChannelData.SelfBuiltChannelChildData)
        holder.binding.channelGroupView.setVisible(data.isHeader)
        holder.binding.tvChannelName.setVisible(!data.isHeader)
        // Keeps the header flag on the root view, so code holding only the view can tell headers
        // from channels.
        holder.binding.root.setTag(R.id.self_build_is_header, data.isHeader)
        if (data.alive) {
            holder.binding.root.setBackgroundResource(R.drawable.per_shape_self_build_item_alive_bg)
            if (data.isHeader) {
                holder.binding.tvChannelGroupNum.text = data.parentId
                holder.binding.tvChannelGroupName.text = data.name
                holder.binding.tvChannelGroupNum.setTextColorResource(R.color.color_999999)
                holder.binding.tvChannelGroupName.setTextColorResource(R.color.white_80)
                // Replaces the alive background set above, so alive headers use the header
                // background instead.
                holder.binding.root.setBackgroundResource(R.drawable.per_shape_self_build_item_header_bg)
            } else {
                holder.binding.tvChannelName.text = data.name
                holder.binding.tvChannelName.setTextColorResource(R.color.white_80)
            }
        } else {
            // Non-alive rows fill both name views and the group number whatever isHeader is; the
            // visibility set above decides which one shows.
            holder.binding.tvChannelName.text = data.name
            holder.binding.tvChannelGroupName.text = data.name
            holder.binding.tvChannelGroupNum.text = data.parentId
            holder.binding.root.setBackgroundResource(R.drawable.per_shape_self_build_item_un_alive_bg)
            holder.binding.tvChannelName.setTextColorResource(R.color.white_20)
            holder.binding.tvChannelGroupNum.setTextColorResource(R.color.color_999999_20)
            holder.binding.tvChannelGroupName.setTextColorResource(R.color.white_20)
        }

        // Listeners are replaced on every bind, so each captures this item rather than whatever a
        // reused view showed before.
        holder.binding.root.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(data, v, hasFocus)
        }
        holder.binding.root.setOnClickListener {
            onItemClick(data, holder, it)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {

    }

    private fun onItemClick(data: SelfBuiltChannelData.SelfBuiltChannelChildData, holder: BaseViewHolder, it: View) {
        onItemClickListener?.invoke(it, data)
        // Headers only report the click. Other rows flip alive, e.g. true becomes false, and
        // rebind in place to take the un-alive background and dimmed text.
        if (data.isHeader) {
            return
        }
        data.alive = !data.alive
        bindItem(holder, data)
    }

    private fun onFocusChanged(
        data: SelfBuiltChannelData.SelfBuiltChannelChildData,
        v: View,
        hasFocus: Boolean
    ) {
        onItemFocusChangeListener?.invoke(v, data, hasFocus)
    }

    inner class ChildViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding by viewBinding(PerItemSelfBuildChannelChildBinding::bind)
    }
}

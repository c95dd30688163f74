/*
 * Binds saved Card items into user_collect_item views and sends clicks to itemClickListener with
 * the root view and the card. Each bind decides between two layouts in the same item: the single
 * entry label, or cover plus name. Because holders are reused, every bind sets the visibility of
 * all three views in both branches. recycleViewHolder does nothing.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.common.bean.Card
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.databinding.UserCollectItemBinding

/**
 * 收藏影片卡片；无封面且名称含“更多”的卡片显示为“更多”入口。
 */
class CollectAdapter : BaseAdapter() {
    inner class CollectViewHolder(view: View) : BaseRecyclerAdapter.ViewHolder(view) {
        val binding by viewBinding(UserCollectItemBinding::bind)
    }


    override fun bindViewHolder(viewHolder: ViewHolder, data: Any?) {
        val holder = viewHolder as CollectViewHolder
        val item = data as Card
        val hasImg = !item.img.isNullOrEmpty()
        // Both conditions must hold, so a card that has an image is a normal card even if its name
        // contains the marker. For example, img null and a name with the marker gives the entry
        // card.
        val isMoreCard = !hasImg && item.name.contains("更多")

        // Visibility is set in both directions because a reused holder may still show the layout
        // of the other kind.
        if (isMoreCard) {
            holder.binding.ivCover.setVisible(false)
            holder.binding.tvName.setVisible(false)
            holder.binding.tvSelectMore.setVisible(true)
        } else {
            holder.binding.ivCover.setVisible(true)
            holder.binding.tvName.setVisible(true)
            holder.binding.tvSelectMore.setVisible(false)
            holder.binding.tvName.text = item.name
            ImageLoader.loadRoundImage(
                holder.binding.ivCover,
                item.img,
                ScreenScaler.getDefault().scaleWidth(8),
                true,
                true,
                true,
                true
            )
            // Selecting the name on focus and calling onfocus drive the name's focused look.
            holder.binding.root.setOnFocusChangeListener { _, focus ->
                holder.binding.tvName.isSelected = focus
                holder.binding.tvName.onfocus(focus)
            }
        }
        // This is set for both kinds, so the entry card also reaches itemClickListener with its
        // own Card.
        holder.binding.root.setOnClickListener {
            itemClickListener?.invoke(holder.binding.root, item)
        }
    }

    override fun recycleViewHolder(viewHolder: ViewHolder) {
    }

    override fun createViewHolder(parent: ViewGroup): CollectViewHolder {
        return CollectViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.user_collect_item, parent, false)
        )
    }


}

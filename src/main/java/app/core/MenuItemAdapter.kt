/*
 * Renders the player control menu items, each row being an icon with a name and an optional
 * attribute name. bindViewHolder sets the name and icon from isSelected, and the focus listener
 * resizes the row. When a row gains focus, bindSelected widens it and shows its texts. When it
 * loses focus, bindUnselected narrows it and hides them. Widths are base values scaled by
 * ScreenScale.ratio().
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.player.R
import com.tv.overseas.hltv.player.bean.VodMenuItemData
import com.tv.overseas.hltv.player.databinding.VodPresenterPlayControlMenuItemBinding

class MenuItemAdapter : BaseAdapter() {

    inner class ViewHolder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView) {
        val binding by ViewHolderBindingProperty { holder: BaseRecyclerAdapter.ViewHolder ->
            VodPresenterPlayControlMenuItemBinding.bind(holder.itemView)
        }

        fun bindUnselected(data: VodMenuItemData) {
            binding.tvName.showOrHide(false)
            binding.tvAttrName.showOrHide(false)
            // With a ratio of 1.5, 88 becomes 132.
            binding.root.layoutParams.width = (88 * ScreenScale.ratio()).toInt()
        }

        fun bindSelected(data: VodMenuItemData) {
            binding.tvName.showOrHide(true)
            binding.tvAttrName.showOrHide(data.selectedAttrName.isNotEmpty())
            // Wide items use 215 and others use 180, so with a ratio of 1.5, 215 * 1.5 = 322.5 and
            // toInt truncates it to 322.
            val len = if (data.isLongWidth) 215 else 180
            binding.root.layoutParams.width = (len * ScreenScale.ratio()).toInt()
            binding.tvAttrName.text = data.selectedAttrName
        }
    }


    override fun bindViewHolder(viewHolder: BaseRecyclerAdapter.ViewHolder, data: Any?) {
        val vh = viewHolder as ViewHolder
        val itemData = data as VodMenuItemData
        // The text and icon depend only on isSelected here, and focus later changes the icon of
        // unselected items only.
        if (itemData.isSelected) {
            vh.binding.tvName.text = itemData.selectedName
            vh.binding.ivIcon.setImageResource(itemData.selectedIcon)
        } else {
            vh.binding.tvName.text = itemData.normalName
            vh.binding.ivIcon.setImageResource(itemData.normalIcon)
        }
        // Every bind replaces the holder's focus listener, so the listener always refers to the
        // current itemData.
        vh.binding.root.setOnFocusChangeListener { _, h ->
            if (h) {
                vh.bindSelected(itemData)
                // A selected item keeps selectedIcon whatever the focus, and only unselected items
                // switch between focusIcon and normalIcon.
                vh.binding.ivIcon.setImageResource(if (itemData.isSelected) itemData.selectedIcon else itemData.focusIcon)
            } else {
                vh.bindUnselected(itemData)
                vh.binding.ivIcon.setImageResource(if (itemData.isSelected) itemData.selectedIcon else itemData.normalIcon)
            }
        }
        vh.binding.root.setOnClickListener {
            itemClickListener?.invoke(vh.itemView, itemData)
        }
    }

    override fun onViewRecycled(viewHolder: BaseRecyclerAdapter.ViewHolder) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.vod_presenter_play_control_menu_item, parent, false)
        )
    }

}

/*
 * Binds the side navigation menu and tracks one selected item, styling each row's background and
 * text colour by both selection and focus. Binding sets the first look of a row and records a
 * selected item in selectedData. The focus listener restyles the row and forwards the event to
 * focusChangeListener. A click moves the selection flag from the previous selectedData to the
 * clicked item and then calls clickListener.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.common.R
import com.tv.overseas.hltv.common.bean.LeftMenuData
import com.tv.overseas.hltv.common.databinding.ItemLeftMenuBinding

/**
 * 名称：LeftMenuAdapter
 * 描述：侧边导航
 */
class LeftMenuAdapter : BaseAdapter() {

    /**
     * Holds the last item seen as selected, whether it was bound with isSelected true or clicked;
     * a click uses it to clear the old selection's flag.
     */
    var selectedData: LeftMenuData? = null

    override fun onCreateViewHolder(parent: ViewGroup): MenuViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_left_menu, parent, false)
        return MenuViewHolder(view)
    }

    inner class MenuViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding by viewBinding(ItemLeftMenuBinding::bind)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: Any?) {
        holder as MenuViewHolder
        data as LeftMenuData

        holder.binding.tvName.text = data.name

        if (data.isSelected) {
            // A selected row gets the normal selector while focused and the selected background
            // otherwise, so a focused row looks the same whether or not it is selected.
            if (holder.binding.root.isFocused) {
                holder.binding.root.setBackgroundResource(R.drawable.selector_left_menu_item_bg)
            } else {
                holder.binding.root.setBackgroundResource(R.drawable.selector_left_menu_item_selected_bg)
            }
            holder.binding.tvName.setTextColorRes(if (holder.binding.root.isFocused) R.color.color_1a1a1a else R.color.white)
            selectedData = data
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.selector_left_menu_item_bg)
            holder.binding.tvName.setTextColorRes(R.color.white_80)
        }

        holder.binding.root.setOnFocusChangeListener { view, hasFocus ->
            focusChangeListener?.invoke(view, data, hasFocus)
            if (hasFocus) {
                holder.binding.root.setBackgroundResource(R.drawable.selector_left_menu_item_bg)
                holder.binding.tvName.setTextColorRes(R.color.color_1a1a1a)
            } else {
                if (data.isSelected) {
                    holder.binding.root.setBackgroundResource(R.drawable.selector_left_menu_item_selected_bg)
                } else {
                    holder.binding.root.setBackgroundResource(R.drawable.selector_left_menu_item_bg)
                }
                holder.binding.tvName.setTextColorRes(if (data.isSelected) R.color.white else R.color.white_80)
            }
        }

        holder.binding.root.setOnClickListener {
            // Only the data flags change here; rows are restyled when they are rebound or when
            // their focus changes.
            selectedData?.isSelected = false
            data.isSelected = true
            selectedData = data
            clickListener?.invoke(it, data)
        }

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
    }
}

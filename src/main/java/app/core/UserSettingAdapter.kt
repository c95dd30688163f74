/*
 * Binds one user setting row. The name is always set, the second line is shown only when it is
 * non-empty, and the icon swaps to the item's select icon while the row has focus. Clicks go to
 * the adapter's item click listener with the bound item.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.bean.UserSettingItem

/**
 * An entry of the user centre's setting rows: its icon (the select icon while focused), its name
 * and, when it has one, its second line.
 */
class UserSettingAdapter : BaseAdapter() {
    inner class SettingViewHolder(view: View) : BaseRecyclerAdapter.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.iv_icon)
        val nameView: TextView = view.findViewById(R.id.tv_name)
        val secondNameView: TextView = view.findViewById(R.id.tv_second_name)
    }

    override fun bindViewHolder(viewHolder: ViewHolder, data: Any?) {
        val holder = viewHolder as SettingViewHolder
        val item = data as UserSettingItem
        holder.nameView.text = item.name
        holder.secondNameView.text = item.secondName
        holder.secondNameView.setVisible(item.secondName.isNotEmpty())
        // The icon is set from the current focus first, because a recycled row may already be
        // focused and the listener fires only on a change.
        holder.iconView.setImageResource(if (holder.itemView.hasFocus()) item.selectIcon else item.icon)
        // This replaces any listener left by a previous bind, so the icons follow the item that is
        // bound now.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            holder.iconView.setImageResource(if (hasFocus) item.selectIcon else item.icon)
        }
        holder.itemView.setOnClickListener { itemClickListener?.invoke(it, item) }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return SettingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_setting, parent, false)
        )
    }
}

/*
 * Lists VideoDecodeData entries. The outer adapter creates a DecodeItemDelegate for the items, and
 * that delegate inflates item_video_decode and binds them. The state icon is shown only for
 * selected entries. Focus then picks the icon drawable and the name colour: the focus drawable
 * with dark text while focused, and the normal drawable with white text after focus is lost.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.bean.VideoDecodeData

class DecodeAdapter : BaseItemAdapter() {
    override fun createItemDelegate(): BaseRecyclerAdapter = DecodeItemDelegate()

    inner class DecodeItemDelegate : BaseRecyclerAdapter() {
        override fun bindViewHolder(viewHolder: ViewHolder, data: Any?) {
            // Data of any other type leaves the holder as it was.
            data as? VideoDecodeData ?: return
            viewHolder as DecodeViewHolder
            viewHolder.nameView.text = data.name
            // Selection only sets whether the icon is visible; which drawable it shows is set by
            // the focus listener below.
            viewHolder.stateView.setVisible(data.isSelected)
            viewHolder.itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    viewHolder.stateView.setImageResource(R.drawable.ic_selected_focus)
                    viewHolder.nameView.setTextColor(StringUtils.getColor(R.color.color_1A1A1A))
                } else {
                    viewHolder.stateView.setImageResource(R.drawable.ic_selected_normal)
                    viewHolder.nameView.setTextColor(StringUtils.getColor(R.color.white))
                }
            }
        }

        override fun createViewHolder(parent: ViewGroup): ViewHolder {
            return DecodeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_video_decode, parent, false)
            )
        }

        override fun recycleViewHolder(viewHolder: ViewHolder) {
        }
    }

    /**
     * Both views are found once per holder and reused on every bind.
     */
    inner class DecodeViewHolder(view: View) : BaseRecyclerAdapter.ViewHolder(view) {
        var nameView = view.findViewById<TextView>(R.id.tv_name)
        var stateView = view.findViewById<ImageView>(R.id.iv_state)
    }
}

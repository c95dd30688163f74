/*
 * Binds video cards: it sets the name and count text and loads the cover with rounded corners,
 * whose radius is 8 scaled to screen width. After binding, a posted task gives the card focus if
 * nothing in its window has focus. Focus toggles the selected state of the name and its onfocus
 * call, and a click opens the player with the card's id.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.common.bean.Card
import com.tv.overseas.hltv.personal.R
import app.core.PerItemVodCarBinding

/**
 * 名称：VodCarAdapter
 * 描述：卡片适配器
 */
class VodCarAdapter : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup): VodCarViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.per_item_vod_car, parent, false)
        return VodCarViewHolder(view)
    }

    inner class VodCarViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding by viewBinding(PerItemVodCarBinding::bind)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: Any?) {
        holder as VodCarViewHolder
        data as Card

        holder.binding.tvName.text = data.name
        holder.binding.tvCount.text = data.countStr

        ImageLoader.loadRoundImage(
            holder.binding.ivCover,
            data.img,
            ScreenScaler.getDefault().scaleWidth(8), // 磨圆角
            true,
            true,
            true,
            true
        )
        // Once attached (a card is bound before it is added), a card takes focus only when no
        // other view holds it.
        holder.binding.root.post {
            // Each bind posts this check, so the first card whose task runs while nothing is
            // focused takes focus; cards whose tasks run later find a focused view and skip it.
            if (holder.binding.root.rootView.findFocus() == null) holder.binding.root.requestFocus()
        }
        holder.binding.root.setOnFocusChangeListener { view, hasFocus ->
            holder.binding.tvName.isSelected = hasFocus
            holder.binding.tvName.onfocus(hasFocus)
        }
        holder.binding.root.setOnClickListener {
            openPlayer(holder.mContext, false, data.id)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
    }
}

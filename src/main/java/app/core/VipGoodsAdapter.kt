/*
 * Binds VipGoodsData to item_vip_goods cards. Focus scales a card to 1.08, shows its arrow and
 * selects its check icon, and losing focus undoes all three. Each change is also forwarded to
 * focusListener.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ViewAnimations.animateScale
import com.tv.overseas.hltv.common.bean.VipGoodsData
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.databinding.ItemVipGoodsBinding

class VipGoodsAdapter : BaseAdapter() {
    override fun createViewHolder(parent: ViewGroup): VipGoodsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vip_goods, parent, false)
        return VipGoodsViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder, data: Any?) {
        // These casts assume the holder comes from createViewHolder and the item is VipGoodsData;
        // any other type throws ClassCastException.
        val holder = holder as VipGoodsViewHolder
        val data = data as VipGoodsData

        // The listener is replaced on every bind, so a recycled view reports the data it currently
        // shows.
        holder.binding.root.setOnFocusChangeListener { view, hasFocus ->
            focusListener?.invoke(view, data, hasFocus)

            if (hasFocus) {
                animateScale(view, 1.08f)
                holder.binding.ivArrow.setVisible(true)

                holder.binding.ivChecked.isSelected = true
            } else {
                animateScale(view, 1f)
                holder.binding.ivArrow.setVisible(false)

                holder.binding.ivChecked.isSelected = false
            }
        }

        holder.binding.tvDesc.text = data.pDesc
        holder.binding.tvPrice.text = data.usdPrice.formatPrice()
        holder.binding.tvDynamic.text = data.discountMark

        // The label is hidden explicitly so that a recycled view does not keep the previous item's
        // mark.
        if (data.cornerMark.isNullOrEmpty()) {
            holder.binding.tvTopMask.setVisible(false)
        } else {
            holder.binding.tvTopMask.text = data.cornerMark
            holder.binding.tvTopMask.setVisible(true)
        }

        if (data.tagMark.isNullOrEmpty()) {
            holder.binding.tvLabel.setVisible(false)
        } else {
            holder.binding.tvLabel.text = data.tagMark
            holder.binding.tvLabel.setVisible(true)
        }
    }

    override fun recycleViewHolder(holder: BaseViewHolder) {
    }

    fun Int.formatPrice(): String {
        // Treats the value as hundredths: 1999 becomes 19.99 and prints as "20.0". String.format
        // uses the default locale, so the separator may be a comma.
        val hundreds = this * 1f / 100

        return String.format("%.1f", hundreds)
    }

    inner class VipGoodsViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemVipGoodsBinding by viewBinding({ ItemVipGoodsBinding.bind(it.view) })
    }
}

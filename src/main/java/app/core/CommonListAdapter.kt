/*
 * Binds ICommonListData items into rows inflated from core_item_common_list. onCreateViewHolder
 * makes a CommonListViewHolder, whose view binding is created on first use. bind then fills the
 * title, the selected mark, the VIP label and the title colour and highlight. bind casts the
 * holder and the item without checking, so this adapter only works with its own holders and
 * ICommonListData items.
 */
package app.core

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import com.tv.overseas.hltv.common.R
import com.tv.overseas.hltv.common.databinding.CoreItemCommonListBinding

class CommonListAdapter : ClickableAdapter() {
   /**
    * Parsed once per adapter, then reused as the title colour for VIP rows.
    */
   private val selectedColor = Color.parseColor("#6BC97C")
   
   override fun bind(
      viewHolder: BaseRecyclerAdapter.ViewHolder,
      data: Any?
   ) {
      val holder = viewHolder as CommonListViewHolder
      val item = data as ICommonListData
      
      holder.binding.tvTitle.setText(item.itemName)
      holder.binding.ivSelected.setVisible(item.isSelected)
      
      // This visibility is overwritten by the isVip branch below, so isVip alone decides whether
      // tvVipDesc ends up visible.
      holder.binding.tvVipDesc.setVisible(item.vipLabel.isNotEmpty())
      holder.binding.tvVipDesc.text = item.vipLabel
      
      // Both branches set the colour, the highlight and the label visibility, so a recycled row
      // does not keep the look of the item it showed before.
      if (item.isVip) {
         holder.binding.tvVipDesc.setVisible(true)
         holder.binding.tvTitle.setTextColor(
            selectedColor
         )
         holder.binding.tvTitle.setHighlighted(true)
      } else {
         holder.binding.tvVipDesc.setVisible(false)
         holder.binding.tvTitle.setTextColor(Color.WHITE)
         holder.binding.tvTitle.setHighlighted(false)
      }
   }
   
   /**
    * Nothing is released on recycle, because every bind sets all the row's views again.
    */
   override fun onViewRecycled(viewHolder: BaseRecyclerAdapter.ViewHolder) {}
   override fun onCreateViewHolder(parent: ViewGroup): CommonListViewHolder {
      // attachToRoot is false because the RecyclerView attaches the row itself.
      val view = LayoutInflater.from(parent.context)
         .inflate(R.layout.core_item_common_list, parent, false)
      return CommonListViewHolder(view)
   }
   
   inner class CommonListViewHolder(view: View) : BaseRecyclerAdapter.ViewHolder(view) {
      val binding by LazyViewBindingProperty { holder: BaseRecyclerAdapter.ViewHolder ->
         CoreItemCommonListBinding.bind(holder.view)
      }
   }
}

/*
 * Binds T9 search results into list rows and forwards clicks and certain D-pad moves to an
 * optional listener. Each row shows either a number with its letters or an image, depending on the
 * item's show type. Every bind installs new focus, click and key listeners that capture that row's
 * item. With no listener set, clicks and key presses trigger nothing here.
 */
package app.core

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.search.R
import com.tv.overseas.hltv.search.bean.SearchT9Date
import com.tv.overseas.hltv.search.databinding.ItemSearchInputT9ResultBinding

public class SearchT9Adapter : BaseRecyclerAdapter()
{

  interface OnItemActionListener {
    fun onItemClick(item: SearchT9Date, view: View)
    fun onShowTypeSelected(type: Int)
  }

  private var listener: OnItemActionListener? = null

  inner class ViewHolder(v: View) : BaseViewHolder(itemView = v)
  {

    val binding: ItemSearchInputT9ResultBinding by LazyViewBindingDelegate { holder: BaseViewHolder ->
      ItemSearchInputT9ResultBinding.bind(holder.itemView)
    }


  }


  override fun onBindViewHolder(viewHolder: BaseViewHolder, item: Any?) {
    val vh = viewHolder as ViewHolder
    val searchT9Date = item as SearchT9Date
    if (searchT9Date.showType == 1) {
      ViewExtensions.setVisible(vh.binding.llShowZm, true)
			ViewExtensions.setVisible(vh.binding.llShowImg, false)
      vh.binding.tvShowNum.setText(searchT9Date.showNum)
      // An absent or empty letter list hides the letters view. Otherwise the entries are joined in
      // order with no separator, so a, b, c becomes "abc".
      if (searchT9Date.zDates == null || searchT9Date.zDates?.size == 0) {
				ViewExtensions.setVisible(vh.binding.tvZm, false)
      } else {
				ViewExtensions.setVisible(vh.binding.tvZm, true)
        var szm = ""
        for (i in 0 until searchT9Date.zDates!!.size) {
          szm = szm + searchT9Date.zDates!!.get(i)
        }
        vh.binding.tvZm.setText(szm)
      }
    } else {
      ViewExtensions.setVisible(vh.binding.llShowZm, false)
      ViewExtensions.setVisible(vh.binding.llShowImg, true)
      vh.binding.ivShowImg.setBackgroundResource(searchT9Date.showImage)
    }

    // Mirrors the row's focus into the number view's selected state.
    vh.binding.root.onFocusChangeListener = object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        vh.binding.tvShowNum.isSelected = hasFocus
      }
    }
    vh.binding.root.setOnClickListener {
      if (listener != null) {
        listener?.onItemClick(searchT9Date, vh.binding.root);
      }
    }

    // Down from the rows numbered 1001, 1002 or 0 asks for show type 1, and up from 1, 2 or 3 asks
    // for type 2. Returning false leaves the key event unconsumed, so it still reaches the view's
    // default handling.
    vh.binding.root.setOnKeyListener{ v, keyCode, e ->
      if (e.action == KeyEvent.ACTION_DOWN) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					if (searchT9Date.showNum == "1001" || searchT9Date.showNum == "1002" || searchT9Date.showNum == "0") {

            listener?.onShowTypeSelected(1);
          }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					if (searchT9Date.showNum == "1" || searchT9Date.showNum == "2" || searchT9Date.showNum == "3") {

            listener?.onShowTypeSelected(2);
          }
        }
      }
      return@setOnKeyListener false;
    }

  }

  override fun onCreateViewHolder(parent:ViewGroup): BaseViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_input_t9_result, parent, false)
    return ViewHolder(v = view)
  }

    /**
     * Nothing is released on recycle; the listeners are replaced at the next bind.
     */
    override fun onViewRecycled(viewHolder: BaseViewHolder) {
  }

  fun setOnItemActionListener(listener: OnItemActionListener) {
    this.listener = listener
  }
}

package app.core

import android.view.KeyEvent
import android.view.View

/**
 * Item callbacks of the list adapters: position is the item's adapter position, holder the item's
 * view holder.
 */
fun interface OnItemClickListener {
    fun onItemClick(view: View, position: Int, holder: BaseRecyclerAdapter.ViewHolder, item: Any?)
}

fun interface OnItemFocusListener {
    fun onItemFocusChanged(view: View, holder: BaseRecyclerAdapter.ViewHolder, item: Any?, position: Int, hasFocus: Boolean)
}

/** The focus callback of ItemFocusBinder; same shape as [OnItemFocusListener]. */
fun interface ItemFocusListener {
    fun onItemFocusChanged(view: View, holder: BaseRecyclerAdapter.ViewHolder, item: Any?, position: Int, hasFocus: Boolean)
}

/** Returning true consumes the key. */
fun interface ItemKeyListener {
    fun onItemKey(view: View, position: Int, event: KeyEvent, keyCode: Int, holder: BaseRecyclerAdapter.ViewHolder, item: Any?): Boolean
}

/** The long-click callback slot of ItemFocusBinder, which calls nothing on it. */
interface ItemLongClickListener

package app.core

import android.view.View

/**
 * A presenter that keeps the item click and focus callbacks its callers set. Subclasses call them
 * from the listeners they put on their item views.
 */
abstract class BaseAdapter : BaseRecyclerAdapter() {
    var clickListener: ((View, Any?) -> Unit)? = null
    var focusListener: ((View, Any?, Boolean) -> Unit)? = null

    val itemClickListener get() = clickListener
    val onItemClickListener get() = clickListener
    val focusChangeListener get() = focusListener
    val onItemFocusChangeListener get() = focusListener

    fun setOnItemClickListener(listener: (View, Any?) -> Unit) {
        clickListener = listener
    }

    fun setOnItemClick(listener: (View, Any?) -> Unit) = setOnItemClickListener(listener)

    fun setOnItemFocusListener(listener: (View, Any?, Boolean) -> Unit) {
        focusListener = listener
    }

    fun setOnItemFocus(listener: (View, Any?, Boolean) -> Unit) = setOnItemFocusListener(listener)

    fun setOnItemFocusChangeListener(listener: (View, Any?, Boolean) -> Unit) = setOnItemFocusListener(listener)

    fun setOnItemFocusChangedListener(listener: (View, Any?, Boolean) -> Unit) = setOnItemFocusListener(listener)

    fun onItemFocusChanged(listener: (View, Any?, Boolean) -> Unit) = setOnItemFocusListener(listener)
}

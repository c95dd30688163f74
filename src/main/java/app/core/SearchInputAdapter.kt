/*
 * Shows search input suggestions as strings, and each row marks its text as selected while it has
 * focus. Clicking a row passes its text to listener.onInputSelected. Pressing D-pad down on a row
 * whose text is 0 or 5 to 9 calls listener.onEnterPressed. The listener can be set either through
 * the field or through setListener.
 */
package app.core

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.overseas.hltv.search.R
import app.core.ItemSearchInputResultBinding

class SearchInputAdapter : BaseRecyclerAdapter() {
    @JvmField
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_input_result, parent, false)
        return SearchInputViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: Any?) {
        holder as SearchInputViewHolder
        val text = data as String
        holder.binding.tvResult.text = text
        holder.binding.root.setOnFocusChangeListener { _, hasFocus ->
            holder.binding.tvResult.isSelected = hasFocus
        }
        holder.binding.root.setOnClickListener {
            listener?.onInputSelected(text)
        }
        holder.binding.root.setOnKeyListener { _, keyCode, event ->
            if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Only these six texts call onEnterPressed; for a text such as "3", pressing down
                // does nothing here.
                when (text) {
                    "0", "5", "6", "7", "8", "9" -> {
                        listener?.onEnterPressed()
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so normal focus movement still
            // happens after onEnterPressed.
            false
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    inner class SearchInputViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding by viewBinding(ItemSearchInputResultBinding::bind)
    }

    interface Listener {
        fun onInputSelected(num: String)
        fun onEnterPressed()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
    }
}

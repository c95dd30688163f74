package app.core

import android.content.Context
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a plain item list that is also the presenter of its items: it
 * creates, binds and recycles holders through the hooks below, so an ObjectAdapter, an
 * ItemBridgeAdapter or a BaseItemAdapter can use it to draw their items too.
 *
 * Subclasses name each hook in one of several ways. Each default hands on to the next name, so
 * whichever name a subclass overrides is the one that runs.
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder>() {

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val view: View = itemView

        @JvmField
        val mContext: Context = itemView.context
    }

    protected val items = ArrayList<Any?>()
    protected var recyclerView: RecyclerView? = null
    private var clickCallback: OnItemClickListener? = null
    private var focusCallback: OnItemFocusListener? = null
    private var keyCallback: ItemKeyListener? = null
    private var borderCallback: FocusAware? = null

    open fun onCreateViewHolder(parent: ViewGroup): ViewHolder = createViewHolder(parent)

    open fun createViewHolder(parent: ViewGroup): ViewHolder =
        throw IllegalStateException("${javaClass.name} creates no view holder")

    open fun onBindViewHolder(holder: ViewHolder, item: Any?) = bindViewHolder(holder, item)

    open fun bindViewHolder(holder: ViewHolder, item: Any?) = bind(holder, item)

    open fun bind(holder: ViewHolder, item: Any?) = bindView(holder, item)

    open fun bindView(holder: ViewHolder, item: Any?) = onBind(holder, item)

    open fun onBind(holder: ViewHolder, item: Any?) = bindItem(holder, item)

    open fun bindItem(holder: ViewHolder, item: Any?) {}

    override fun onViewRecycled(holder: ViewHolder) = recycleViewHolder(holder)

    open fun recycleViewHolder(holder: ViewHolder) = unbindViewHolder(holder)

    open fun unbindViewHolder(holder: ViewHolder) = onUnbindViewHolder(holder)

    open fun onUnbindViewHolder(holder: ViewHolder) = onUnbind(holder)

    open fun onUnbind(holder: ViewHolder) {}

    fun setItems(list: Collection<*>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun setData(list: Collection<*>?) = setItems(list)

    fun replaceItems(list: Collection<*>?) = setItems(list)

    fun appendItems(list: Collection<*>?) {
        if (list.isNullOrEmpty()) return
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        clickCallback = listener
    }

    fun setOnItemFocusListener(listener: OnItemFocusListener?) {
        focusCallback = listener
    }

    fun setOnItemKeyListener(listener: ItemKeyListener?) {
        keyCallback = listener
    }

    /**
     * Told when a D-pad key finds no item to move to inside the list (0 left, 1 up, 2 right,
     * 3 down); returning true consumes the key.
     */
    fun setOnBorderListener(listener: FocusAware?) {
        borderCallback = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = onCreateViewHolder(parent)

    /**
     * The item is bound first, then the list's listeners go on the item view: a click listener
     * replaces the holder's own, a focus listener runs after the holder's own.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        onBindViewHolder(holder, item)
        val view = holder.itemView
        clickCallback?.let { listener ->
            view.setOnClickListener { listener.onItemClick(it, holder.bindingAdapterPosition, holder, item) }
        }
        focusCallback?.let { listener ->
            val own = view.onFocusChangeListener.let { if (it is ChainedFocus) it.own else it }
            view.onFocusChangeListener = ChainedFocus(own) { v, hasFocus ->
                listener.onItemFocusChanged(v, holder, item, holder.bindingAdapterPosition, hasFocus)
            }
        }
        if (keyCallback != null || borderCallback != null) {
            view.setOnKeyListener { v, keyCode, event -> onItemKey(v, keyCode, event, holder, item) }
        }
    }

    private fun onItemKey(view: View, keyCode: Int, event: KeyEvent, holder: ViewHolder, item: Any?): Boolean {
        if (keyCallback?.onItemKey(view, holder.bindingAdapterPosition, event, keyCode, holder, item) == true) {
            return true
        }
        val border = borderCallback ?: return false
        val list = recyclerView ?: return false
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val (direction, focusDirection) = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> 0 to View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_UP -> 1 to View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_RIGHT -> 2 to View.FOCUS_RIGHT
            KeyEvent.KEYCODE_DPAD_DOWN -> 3 to View.FOCUS_DOWN
            else -> return false
        }
        if (FocusFinder.getInstance().findNextFocus(list, view, focusDirection) != null) return false
        return border.onOverstepBorder(view, holder, direction)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    private class ChainedFocus(
        val own: View.OnFocusChangeListener?,
        val then: (View, Boolean) -> Unit,
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            own?.onFocusChange(v, hasFocus)
            then(v, hasFocus)
        }
    }
}

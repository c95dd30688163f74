/*
 * Bridges an ObjectAdapter to RecyclerView: each distinct presenter the ObjectAdapter returns
 * becomes a view type, the index of its first appearance in presenters, and that presenter creates
 * and binds the holders of its type. The bridge attaches itself to the ObjectAdapter at
 * construction. On each bind it asks again for click and focus listeners, sets them on the item
 * view after the presenter binds, then tells adapterListener; recycling goes to the presenter
 * first, then the listener.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the items of an ObjectAdapter in a RecyclerView, each drawn by the presenter the
 * ObjectAdapter picks for it. A subclass may hand out item click and focus listeners; they go on
 * each item view after the presenter has bound it.
 */
open class ItemBridgeAdapter(private val adapter: ObjectAdapter?) :
    RecyclerView.Adapter<ItemBridgeAdapter.WrapperViewHolder>() {

    fun interface ItemClickListener {
        fun onItemClicked(view: View, holder: BaseRecyclerAdapter.ViewHolder, item: Any?)
    }

    fun interface ItemFocusListener {
        fun onFocusChanged(view: View, holder: BaseRecyclerAdapter.ViewHolder, item: Any?, hasFocus: Boolean, position: Int)
    }

    /** Told about the holders of the bridge it is set on. */
    open class AdapterListener {
        open fun onBindViewHolder(adapter: BaseRecyclerAdapter, position: Int) {}
        open fun onViewAttached(holder: WrapperViewHolder) {}
        open fun onViewDetached(holder: WrapperViewHolder) {}
        open fun onItemSelected(holder: WrapperViewHolder) {}
        open fun onItemDeselected(holder: WrapperViewHolder) {}
        open fun onViewRecycled(holder: WrapperViewHolder) {}
    }

    /** The bridge's holder around the holder its presenter made. */
    class WrapperViewHolder(
        val presenter: BaseRecyclerAdapter,
        val viewHolder: BaseRecyclerAdapter.ViewHolder,
    ) : RecyclerView.ViewHolder(viewHolder.itemView) {
        /**
         * Set on every bind; the click and focus listeners read it when they fire, so they see the
         * holder's current item, not one captured at an earlier bind.
         */
        var item: Any? = null
            internal set
    }

    private val presenters = ArrayList<BaseRecyclerAdapter>()
    var adapterListener: AdapterListener? = null

    init {
        adapter?.attach(this)
    }

    open fun getItemClickListener(): ItemClickListener? = createClickListener()

    open fun createClickListener(): ItemClickListener? = null

    open fun getItemFocusListener(): ItemFocusListener? = createFocusListener()

    open fun createFocusListener(): ItemFocusListener? = null

    /**
     * With no adapter the count is 0, so RecyclerView asks for no view types or binds and the !!
     * below is not reached.
     */
    override fun getItemCount() = adapter?.size() ?: 0

    override fun getItemViewType(position: Int): Int {
        val presenter = adapter!!.presenterOf(adapter.get(position))
        // Presenters are compared by identity, so two instances of one presenter class get
        // separate types. Banners then cards give types 0 and 1; a later banner finds its
        // presenter at 0.
        val type = presenters.indexOfFirst { it === presenter }
        if (type >= 0) return type
        presenters.add(presenter)
        return presenters.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WrapperViewHolder {
        val presenter = presenters[viewType]
        return WrapperViewHolder(presenter, presenter.onCreateViewHolder(parent))
    }

    override fun onBindViewHolder(holder: WrapperViewHolder, position: Int) {
        val item = adapter!!.get(position)
        holder.item = item
        holder.presenter.onBindViewHolder(holder.viewHolder, item)
        getItemClickListener()?.let { listener ->
            holder.itemView.setOnClickListener { listener.onItemClicked(it, holder.viewHolder, holder.item) }
        }
        getItemFocusListener()?.let { listener ->
            holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                listener.onFocusChanged(v, holder.viewHolder, holder.item, hasFocus, holder.bindingAdapterPosition)
            }
        }
        adapterListener?.onBindViewHolder(holder.presenter, position)
    }

    override fun onViewRecycled(holder: WrapperViewHolder) {
        holder.presenter.onViewRecycled(holder.viewHolder)
        adapterListener?.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: WrapperViewHolder) {
        adapterListener?.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: WrapperViewHolder) {
        adapterListener?.onViewDetached(holder)
    }
}

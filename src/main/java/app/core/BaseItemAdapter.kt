package app.core

import android.view.ViewGroup

/**
 * A list adapter whose rows are drawn by presenters it makes itself: the one a subclass returns
 * from createAdapter (or from whichever other name of that hook it overrides), or, per item, the
 * one its createItemTypeFactory registry picks.
 */
abstract class BaseItemAdapter : BaseRecyclerAdapter() {
    private val presenters = ArrayList<BaseRecyclerAdapter>()
    private val factory: TypeRegistry? by lazy { createItemTypeFactory() }
    private val delegate: BaseRecyclerAdapter? by lazy { createAdapter() }

    open fun createAdapter(): BaseRecyclerAdapter? = createItemDelegate()

    open fun createItemDelegate(): BaseRecyclerAdapter? = createDelegate()

    open fun createDelegate(): BaseRecyclerAdapter? = createItemPresenter()

    open fun createItemPresenter(): BaseRecyclerAdapter? = null

    open fun createItemTypeFactory(): TypeRegistry? = null

    fun indexOf(item: Any?) = items.indexOf(item)

    fun positionOf(item: Any?) = indexOf(item)

    /** The holder shown at the position, or null while that row is not laid out. */
    fun getHolderAt(position: Int): ViewHolder? =
        recyclerView?.findViewHolderForAdapterPosition(position) as? ViewHolder

    /** Presenters that a factory makes anew for each item share one view type per class. */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val presenter = factory?.getAdapter(item) ?: delegate
            ?: throw IllegalStateException("No presenter for $item")
        val type = presenters.indexOfFirst { it.javaClass == presenter.javaClass }
        if (type >= 0) return type
        presenters.add(presenter)
        return presenters.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        presenters[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, item: Any?) =
        presenters[holder.itemViewType].onBindViewHolder(holder, item)

    override fun onViewRecycled(holder: ViewHolder) = presenters[holder.itemViewType].onViewRecycled(holder)
}

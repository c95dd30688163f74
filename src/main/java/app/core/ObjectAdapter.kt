/*
 * Keeps a mutable item list and turns each change into the matching notify call on every attached
 * RecyclerView adapter, so a bridge redraws only the affected rows. Items are mapped to presenters
 * through the registry, and the one-presenter constructor registers that presenter under
 * Any::class.java.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView

/**
 * The item list behind an ItemBridgeAdapter, with the presenter, or the TypeRegistry of
 * presenters, that draws its items. Each change is passed on to the bridges showing the list.
 */
open class ObjectAdapter(private val registry: TypeRegistry) {

    constructor(presenter: BaseRecyclerAdapter) : this(TypeRegistry().apply { register(Any::class.java, presenter) })

    private val items = ArrayList<Any?>()
    private val bridges = ArrayList<RecyclerView.Adapter<*>>()

    /**
     * Nothing here detaches a bridge, so each one added keeps getting every notification.
     */
    internal fun attach(bridge: RecyclerView.Adapter<*>) {
        bridges.add(bridge)
    }

    /**
     * An item the registry cannot map throws instead of yielding a null presenter.
     */
    fun presenterOf(item: Any?): BaseRecyclerAdapter =
        registry.getAdapter(item) ?: throw IllegalStateException("No presenter for $item")

    fun size() = items.size

    fun get(position: Int): Any? = items[position]

    fun getItems(): List<Any?> = items

    /**
     * Null clears the list. Any replacement asks for a full rebind, because the old and new
     * positions are not compared.
     */
    fun setItems(list: Collection<*>?) {
        items.clear()
        list?.let { items.addAll(it) }
        bridges.forEach { it.notifyDataSetChanged() }
    }

    fun setData(list: Collection<*>?) = setItems(list)

    fun submit(list: Collection<*>?) = setItems(list)

    fun insert(index: Int, item: Any?) {
        items.add(index, item)
        bridges.forEach { it.notifyItemInserted(index) }
    }

    fun add(item: Any?) = insert(items.size, item)

    fun append(item: Any?) = add(item)

    /**
     * The index must lie within 0..size, or ArrayList throws before any bridge is told.
     */
    fun addAll(index: Int, list: Collection<*>?) {
        // Null or empty input returns early, so bridges never see a zero-length insert.
        if (list.isNullOrEmpty()) return
        items.addAll(index, list)
        bridges.forEach { it.notifyItemRangeInserted(index, list.size) }
    }

    fun addAll(list: Collection<*>?) = addAll(items.size, list)

    fun addItems(index: Int, list: Collection<*>?) = addAll(index, list)

    fun addItems(list: Collection<*>?) = addAll(list)

    fun clear() {
        // The size is read before clearing so the removal covers every old row; with 5 items,
        // bridges hear that rows 0 to 4 were removed.
        val count = items.size
        items.clear()
        bridges.forEach { it.notifyItemRangeRemoved(0, count) }
    }

    /**
     * These calls only notify and leave the list as it is, so the caller changes the items first.
     */
    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) =
        bridges.forEach { it.notifyItemRangeChanged(positionStart, itemCount) }

    fun notifyItemChanged(position: Int, payload: Any?) =
        bridges.forEach { it.notifyItemChanged(position, payload) }
}

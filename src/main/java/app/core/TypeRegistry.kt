package app.core

/**
 * Picks the presenter for an item by the item's class: the one registered for that exact class,
 * else the first registered for a class the item is an instance of.
 */
open class TypeRegistry {
    private val presenters = LinkedHashMap<Class<*>, BaseRecyclerAdapter>()

    fun register(type: Class<*>, presenter: BaseRecyclerAdapter) {
        presenters[type] = presenter
    }

    fun addClassPresenter(type: Class<*>, presenter: BaseRecyclerAdapter) = register(type, presenter)

    fun addPresenter(type: Class<*>, presenter: BaseRecyclerAdapter) = register(type, presenter)

    open fun getAdapter(item: Any?): BaseRecyclerAdapter? =
        item?.let { presenters[it.javaClass] } ?: presenters.entries.firstOrNull { it.key.isInstance(item) }?.value
}

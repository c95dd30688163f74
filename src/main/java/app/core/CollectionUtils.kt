package app.core

object CollectionUtils {
    /** A copy of the collection as a list, in its order. */
    fun <T> toList(collection: Collection<T>): List<T> = ArrayList(collection)
}

package app.core

/**
 * Iterates the elements of an array in index order.
 */
class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        if (index >= array.size) throw NoSuchElementException(index.toString())
        return array[index++]
    }
}

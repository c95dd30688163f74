/*
 * Returns a generic iterator over an array by wrapping it in ArrayIterator.
 */
package app.core

object ArrayIterators {
    fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
}

package app.core

/**
 * The context a Node belongs to; order() gives its position, lower first.
 */
interface ParseContext<T> {
    fun order(): Long
}

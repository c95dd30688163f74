package app.core

/**
 * Something that can be disposed of.
 */
interface Disposable {
    fun dispose()
}

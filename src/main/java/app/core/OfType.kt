package app.core

/**
 * The value as the type the caller expects (unchecked).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.ofType(): T = this as T

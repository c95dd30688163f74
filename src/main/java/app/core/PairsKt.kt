package app.core

/**
 * Returns a new [Pair] with the specified components.
 */
internal fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)

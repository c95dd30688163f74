package app.core

public fun <T> emptySet(): Set<T> = EmptyReadOnlySet

/**
 * Replaces an empty or one-element set with a shared empty set or a singleton set.
 */
public fun <T> Set<T>.simplifySet(): Set<T> = when (size) {
    0 -> emptySet()
    // Copies the single element into a new singleton set.
    1 -> setOf(iterator().next())
    else -> this
}

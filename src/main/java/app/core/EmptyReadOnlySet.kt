/*
 * One object typed Set<Nothing> serves as the empty read-only set for every element type.
 */
package app.core

/**
 * The shared empty set that emptySet() returns.
 */
internal object EmptyReadOnlySet : Set<Nothing>, java.io.Serializable {
    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun contains(element: Nothing): Boolean = false
    override fun containsAll(elements: Collection<Nothing>): Boolean = elements.isEmpty()
    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
    /**
     * Any empty Set is equal to it, and a hash of 0 matches the element-hash sum of an empty set.
     */
    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "[]"
}

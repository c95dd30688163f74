/*
 * An abstract node with an optional ParseContext, ordered against other nodes by the order() of
 * those contexts; subclasses define resume.
 */
package app.core

public abstract class Node {
    public abstract val node: ParseContext<*>?

    /**
     * 两个节点都有所属上下文时，按其序号比较先后。
     */
    public fun isEarlierThan(other: Node): Boolean {
        // If either node lacks a context the result is false, so such a node is never treated as
        // earlier.
        val first = node ?: return false
        val second = other.node ?: return false
        return first.order() < second.order()
    }

    public abstract fun resume(value: Any?): Any?

    override fun toString(): String = "${simpleClassName(this)}@${identityHex(this)}"
}

/*
 * Defines named sentinel symbols and an unwrap extension that resolves any value to a
 * LockFreeLinkedListNode. A Removed wrapper yields its ref; any other value is cast directly and
 * throws ClassCastException if it is not a node.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.core

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal object CoroutineSentinels {
    val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")
    private val LIST_EMPTY: Any = Symbol("LIST_EMPTY")


    //若为已移除标记则取出其引用的节点
    internal fun Any.unwrap(): LockFreeLinkedListNode =
        (this as? Removed)?.ref ?: this as LockFreeLinkedListNode
}

@file:OptIn(InternalCoroutinesApi::class)

package app.core

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Marks a list node as removed by wrapping it; CoroutineSentinels.unwrap takes the node back out.
 */
internal class Removed(@JvmField val ref: LockFreeLinkedListNode)

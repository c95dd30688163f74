/*
 * Combines coroutine contexts so that CopyableElement entries are copied or merged for a child
 * instead of shared. It also supplies Dispatchers.Default when no interceptor is present, and
 * walks caller frames to save thread state on a ScopedContinuation. foldCopies and
 * newCoroutineContext both go through mergeContexts.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private val CopyableElementFold: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext =
    { acc: CoroutineContext, element: CoroutineContext.Element ->
        when (element) {
            is CopyableElement -> acc + element.copyForChild()
            else -> acc + element
        }

    }

private val ThreadContextMarkerFold: (Boolean, CoroutineContext.Element) -> Boolean =
    { acc: Boolean, next: CoroutineContext.Element ->
        acc || next is CopyableElement
    }

/**
 * Only the added context is checked; when it has no CopyableElement, plain + is used even if the
 * receiver has some, and right-hand elements replace left ones with the same key.
 */
internal fun CoroutineContext.foldCopies(coroutineContext: CoroutineContext): CoroutineContext =
    if (hasCopyableElement(coroutineContext)) mergeContexts(this, coroutineContext, false)
    else this + coroutineContext

private fun hasCopyableElement(context: CoroutineContext): Boolean =
    context.fold(false, ThreadContextMarkerFold)

private fun mergeContexts(
    context: CoroutineContext,
    addedContext: CoroutineContext,
    isNewCoroutine: Boolean
): CoroutineContext {
    val leftHasCopyable = hasCopyableElement(context)
    val rightHasCopyable = hasCopyableElement(addedContext)
    if (!leftHasCopyable && !rightHasCopyable) {
        // fast path -- no copyable elements
        return context + addedContext
    }
    // slow path -- use fold
    var result: CoroutineContext = addedContext

    // Walks the left context. A copyable element whose key also appears on the right is merged
    // through mergeForChild and removed from result, so it is added only once. Otherwise it is
    // copied only for a new coroutine.
    val fold = context.fold(
        EmptyCoroutineContext as CoroutineContext
    ) { acc: CoroutineContext, element: CoroutineContext.Element ->
        if (element !is CopyableElement) {
            return@fold acc + element
        }
        result.get(element.key)
            ?.let { removedResult ->
                result = result.minusKey(element.key)
                acc + element.mergeForChild(removedResult!!)
            }
            ?: (acc + if (isNewCoroutine) element.copyForChild() else element)
    }

    // Leftover right-hand elements go last and win on key clashes; they are copied only when the
    // right side held a CopyableElement.
    return fold + if (rightHasCopyable) result.fold(EmptyCoroutineContext as CoroutineContext, CopyableElementFold) else result
}

internal fun SourceProvider.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    // Merge the scope's context with the given one
    val combined = mergeContexts(source, context, true)
    // Fall back to the default dispatcher when no interceptor is present
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}

/**
 * Always null; no name is taken from the context.
 */
fun CoroutineContext.contextName(): String? = null

/**
 * Walks up the caller frames to the nearest [ScopedContinuation], stopping at a [BaseContinuation].
 */
fun CallerFrame.probeCoroutineCreator(): ScopedContinuation<*>? {
    // The loop steps up before it tests, so the receiver itself is never returned. For this → A →
    // S, where S is a ScopedContinuation, the result is S; a BaseContinuation or the end of the
    // chain gives null.
    var frame: CallerFrame? = this
    while (true) {
        frame = when (frame) {
            is BaseContinuation<*> -> return null
            else ->
                frame?.callerFrame ?: return null
        }
        if (frame is ScopedContinuation<*>) {
            return frame as ScopedContinuation<*>
        }
    }
}

/**
 * Saves the state on the enclosing [ScopedContinuation] when the context carries a [ThreadStateMarker].
 */
fun Continuation<*>.updateThreadContext(
    context: CoroutineContext,
    oldValue: Any?
): ScopedContinuation<*>? {
    // The result is null unless the receiver is a CallerFrame and the context holds a
    // ThreadStateMarker; even then it is null when no ScopedContinuation is found.
    if (this !is CallerFrame) return null
    if (context[ThreadStateMarker] == null) return null
    val baseContinuation = probeCoroutineCreator()
    baseContinuation?.saveState(context, oldValue)
    return baseContinuation
}

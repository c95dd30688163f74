/*
 * Wraps a continuation in a context that always carries UndispatchedMarker, adding the marker only
 * when it is absent. It resumes the wrapped continuation with its context's thread elements
 * installed. A caller can park a context and value per thread with saveState, and completeWith
 * restores that parked context first. tryClearState lets the resume path in DispatchedKt hand the
 * restore over to this object.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ScopedContinuation<T>(
    context: CoroutineContext,
    continuation: Continuation<T>
) : CancellableContinuation2<T>(
    if (context[UndispatchedMarker] == null) context + UndispatchedMarker else context,
    continuation
) {

    private val threadLocalState = ThreadLocal<Pair<CoroutineContext, Any?>?>()

    override fun completeWith(result: Any?) {
        threadLocalState.get()?.let {
            restoreThreadContext(it.first, it.second)
            threadLocalState.set(null)
        }
        val recovered = recoverResult(result, delegate)
        val context = delegate.context
        val oldValue = updateThreadContext(context, null)
        val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
            updateUndispatchedCompletion(delegate, context, oldValue)
        } else {
            null
        }
        try {
            delegate.resumeWith(recovered)
        } finally {
            if (undispatched == null || undispatched.tryClearState()) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    fun tryClearState(): Boolean {
        // Returns false when nothing is parked on this thread, telling the caller to restore the
        // thread context itself.
        if (threadLocalState.get() == null) return false
        threadLocalState.set(null)
        return true
    }

    fun saveState(context: CoroutineContext, value: Any?) {
        threadLocalState.set(context to value)
    }
}

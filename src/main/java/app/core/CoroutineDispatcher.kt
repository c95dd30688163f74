package app.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Base class for dispatchers that decide on which thread a coroutine continuation runs.
 */
abstract class SuspendingCoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Key that also matches subclasses of this dispatcher when they are looked up
     * through [ContinuationInterceptor].
     */
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, SuspendingCoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? SuspendingCoroutineDispatcher }
    )

    /**
     * Every continuation is wrapped; final, so subclasses can change only how dispatch happens.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * Receives only continuations produced by interceptContinuation, which is why the cast holds.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * Defaults to true, so callers always dispatch rather than run in place.
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /** Dispatches as a yield; by default the same as [dispatch]. */
    open fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /** Returns a view of this dispatcher that runs at most [parallelism] tasks at the same time. */
    open fun limitedParallelism(parallelism: Int): SuspendingCoroutineDispatcher {
        // Parallelism is checked before the view is created; the view runs on this dispatcher's
        // threads.
        checkParallelism(parallelism)
        return LimitedSuspendingCoroutineDispatcher(this, parallelism)
    }

    override fun toString(): String = "$classSimpleName@$hexAddress"
}

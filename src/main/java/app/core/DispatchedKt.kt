/*
 * Resumes a continuation with a result in one of two ways: it hands the continuation to its
 * dispatcher, or it runs it in place on the current thread's unconfined event loop.
 * resumeCancellableWith chooses the path, and yieldUndispatched lets a continuation give way to
 * queued unconfined work. Both rely on runUnconfinedEventLoop, which holds a use count on the
 * thread's loop, runs a block and then drains the unconfined queue. Before any dispatch or
 * queueing, the state goes into _state and resumeMode so the task can read them when it later
 * runs.
 */
package app.core

import kotlin.coroutines.Continuation

@JvmField
internal val UNDEFINED = Symbol("UNDEFINED")

@JvmField
internal val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

/**
 * onCancellation is folded into the stored state only for a DispatchedContinuation; a plain
 * Continuation ignores it and is resumed directly.
 */
internal fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    if (this is DispatchedContinuation) {
        val state = result.toState(onCancellation)
        // The state and resume mode must be written before dispatch, because the dispatched task
        // reads them when it runs.
        if (dispatcher.isDispatchNeeded(context)) {
            _state = state
            // cancellable resume mode
            resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.getEventLoop()
            // If this thread is already draining unconfined tasks, the resume is queued rather
            // than run, so nested resumes do not recurse on the stack.
            if (eventLoop.isUnconfinedLoopActive) {
                // An unconfined loop is already running on this thread: queue the resume there
                _state = state
                resumeMode = 1
                eventLoop.dispatchUnconfined(this)
            } else {
                runUnconfinedEventLoop(eventLoop) {
                    val job = context[Job]
                    // An inactive Job means the stored state is cancelled and the continuation
                    // resumes with the job's cancellation exception instead of result.
                    val cancelled = if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                        true
                    } else {
                        false
                    }
                    if (!cancelled) {
                        val continuationContext = continuation.context
                        val oldValue = updateThreadContext(continuationContext, countOrElement)
                        val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                            updateUndispatchedCompletion(continuation, continuationContext, oldValue)
                        } else {
                            null
                        }
                        try {
                            continuation.resumeWith(result)
                        } finally {
                            // Restoring is skipped when an undispatched completion exists and its
                            // tryClearState() returns false.
                            if (undispatched == null || undispatched.tryClearState()) {
                                restoreThreadContext(continuationContext, oldValue)
                            }
                        }
                    }
                }
            }
        }
    } else {
        resumeWith(result)
    }
}

/**
 * Returns true only when the continuation was queued behind pending tasks on an active loop. It
 * returns false at once when the queue is empty, and false after running the queue here when the
 * loop was idle.
 */
internal fun DispatchedContinuation<Unit>.yieldUndispatched(): Boolean {
    val eventLoop = ThreadLocalEventLoop.getEventLoop()
    if (eventLoop.isUnconfinedQueueEmpty) return false
    return if (eventLoop.isUnconfinedLoopActive) {
        _state = Unit
        resumeMode = 1
        eventLoop.dispatchUnconfined(this)
        true
    } else {
        runUnconfinedEventLoop(eventLoop) {
            run()
        }
        false
    }
}

/**
 * The use count stays raised for the whole run and is lowered in finally. Any Throwable from the
 * block or the drain goes to handleFatalException instead of propagating.
 */
private inline fun DispatchedContinuation<*>.runUnconfinedEventLoop(
    eventLoop: EventLoop,
    block: () -> Unit
) {
    eventLoop.incrementUseCount(true)
    try {
        block()
        // Drain the unconfined tasks queued while the block ran
        while (eventLoop.processUnconfinedEvent()) { /* do nothing */
        }
    } catch (e: Throwable) {
        handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(true)
    }
}

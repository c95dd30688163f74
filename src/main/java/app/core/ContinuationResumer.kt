/*
 * Resumes a continuation when its job completes: a CompletionState resumes it with its cause as an
 * exception, and any other state is passed on as the result through ofType.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class ContinuationResumer<in T>(
    private val continuation: Continuation<T>
) : JobHandler() {
    override fun resumeFromJob(cause: Throwable?) {
        val state = job.state
        if (state is CompletionState) {
            continuation.resumeWithException(state.cause)
        } else {
            continuation.resume(state.ofType())
        }
    }
}

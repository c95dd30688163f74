/*
 * A continuation that can also be resumed directly on a given dispatcher, and can register a
 * handler to run on cancellation.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher

interface CancellableContinuation<in T> : Continuation<T> {
   
   public fun resumeUndispatched(dispatcher: CoroutineDispatcher, value: T)
   
   public fun invokeOnCancellation(handler: (Throwable?) -> Unit)
}

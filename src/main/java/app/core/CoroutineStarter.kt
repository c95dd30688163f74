/*
 * Starts a suspending block bound to a receiver, sends its first step through the completion's
 * interceptor, and delivers the result to completion.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}

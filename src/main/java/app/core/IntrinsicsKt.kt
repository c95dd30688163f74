/*
 * Pass-through and no-op hooks: asContinuation returns its argument, and both probes do nothing.
 */
package app.core

import kotlin.coroutines.Continuation

internal fun <T> asContinuation(completion: Continuation<T>): Continuation<T> {
   return completion
}

internal fun probeCreated(frame: Continuation<*>) {}
internal fun probeResumed(frame: Continuation<*>) {}

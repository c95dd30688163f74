/*
 * Suspends the calling coroutine and dispatches it again so other work can run, but returns at
 * once when no DispatchedWrapper intercepts it.
 */
package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object YieldUtils {

    public suspend fun yieldNow(): Unit {
        // 让出当前线程，使同一调度器上的其他协程有机会执行
        return suspendCoroutineUninterceptedOrReturn sc@ { continuation ->
            val context = continuation.context
            // Cancellation is checked first, so a cancelled coroutine throws instead of yielding.
            context.throwIfCancelled()
            val intercepted = continuation.intercepted()

            val dispatcher = intercepted as? DispatchedWrapper
            val result = when {
                // With no DispatchedWrapper there is nowhere to requeue, so Unit is returned and
                // the coroutine carries on.
                dispatcher == null -> Unit
                dispatcher.executor.needsDispatch(context) -> {
                    dispatcher.dispatchResume(context, Unit)
                    COROUTINE_SUSPENDED
                }
                else -> {
                    // When no dispatch is needed, a ScopedElement is added to the context; if its
                    // enabled flag is set after dispatchResume, runUnconfinedEventLoop returning
                    // true keeps the coroutine suspended.
                    val scopedElement = ScopedElement()
                    val yieldContext = context.plus(scopedElement)
                    dispatcher.dispatchResume(yieldContext, Unit)
                    if (scopedElement.enabled) {
                        if (runUnconfinedEventLoop(dispatcher)) COROUTINE_SUSPENDED else Unit
                    } else COROUTINE_SUSPENDED
                }
            }
            result
        }
    }
}

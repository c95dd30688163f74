package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.DisposableHandle

/**
 * Disposes the handle when the continuation is cancelled.
 */
fun CancellableContinuation<*>.attachHandle(handle: DisposableHandle) {
    // The handler takes a non-null cause; a cancellation without one passes a plain
    // CancellationException, which the handler ignores like any other cause.
    val handler = DisposeOnCancelHandler(handle)
    invokeOnCancellation { cause -> handler(cause ?: CancellationException()) }
}

package app.core

/**
 * Disposes the handle when the continuation is cancelled.
 */
fun CancellableContinuation<*>.attachHandle(handle: DisposableHandle) {
    invokeOnCancellation(DisposeOnCancelHandler(handle))
}

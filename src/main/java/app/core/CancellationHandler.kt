/*
 * On parent cancellation, cancels the waiter with a cause derived from the job.
 */
package app.core

class CancellationHandler(@JvmField val continuation: CancellableWaiter<*>) : CancellingNode() {
    override fun invoke(cause: Throwable?) {
        continuation.cancelFromParent(continuation.cancellationCauseOf(job))
    }
}

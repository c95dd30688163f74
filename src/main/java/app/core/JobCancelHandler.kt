/*
 * When cancelled, passes its job to the wrapped handler; a failure counts as recoverable when the
 * job accepts it as a child cancellation.
 */
package app.core

class JobCancelHandler(private val job2: EventHandler) : AbstractDispatcher(), RetryableException {
    override fun onCancel(e: Throwable) {
        job2.handleEvent(job)
    }

    override fun isRecoverable(e: Throwable): Boolean {
        return job.childCancelled(e)
    }
}

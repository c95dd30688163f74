package app.core

/**
 * A waiting continuation that its parent job can cancel.
 */
interface CancellableWaiter<T> {
    fun cancellationCauseOf(job: JobCore): Throwable

    fun cancelFromParent(cause: Throwable)
}

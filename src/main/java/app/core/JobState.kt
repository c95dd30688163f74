package app.core

/**
 * What a job keeps about a handler: whether it runs on cancellation and the list it belongs to.
 */
interface JobState {
    fun getInvokeOnCancellation(): Boolean

    fun getParent(): HandlerList?
}

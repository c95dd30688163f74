package app.core

/**
 * Handle of a child attached to its parent job; childCancelled tells the parent of a failure.
 */
interface ChildHandle {
    fun childCancelled(cause: Throwable): Boolean
}

/*
 * A coroutine that also acts as a Receiver, whose receive() returns the coroutine's awaited
 * result.
 */
package app.core

internal open class Subscriber<T>(
    context: ExecutionContext,
    active: Boolean
) : AbstractCoroutine<T>(context, true, active), Receiver<T> {

    override suspend fun receive(): T = awaitInternal() as T

}

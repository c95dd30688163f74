/*
 * Contract for a coroutine job that is stored in a CoroutineContext under Key, so context[Job]
 * finds it. invokeOnCompletion defaults to onCancelling false and invokeImmediately true.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface Job : CoroutineContext.Element {
    val isActive: Boolean

    fun attachChild(child: ChildJob): ChildHandle

    fun getCancellationException(): CancellationException

    fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: (Throwable?) -> Unit
    ): DisposableHandle

    fun cancel(cause: CancellationException? = null)

    fun start(): Boolean

    companion object Key : CoroutineContext.Key<Job>
}

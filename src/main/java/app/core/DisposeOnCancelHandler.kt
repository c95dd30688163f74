/*
 * Cancellation handler: invoking it with a cause goes through handleCancel, which disposes the
 * held DisposableHandle.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

internal class DisposeOnCancelHandler(private val handle: DisposableHandle) : AbstractRecyclerItem() {
    override fun invoke(cause: Throwable) {
        handleCancel(cause)
    }

    override fun handleCancel(e: Throwable) {
        handle.dispose()
    }

    override fun toString(): String = "DisposeOnCancel[$handle]"
}

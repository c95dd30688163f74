package app.core

/**
 * Disposes the handle on any cancellation and ignores the cause.
 */
private class DisposeOnCancelHandler(private val handle: DisposableHandle) : AbstractRecyclerItem() {
    override fun handleCancel(e: Throwable) {
        handle.dispose()
    }

    override fun toString(): String = "DisposeOnCancel[$handle]"
}

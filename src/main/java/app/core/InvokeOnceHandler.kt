/*
 * Makes a completion handler run at most once. Every invoke tries a compare-and-set of _invoked
 * from 0 to 1, and only the call that wins runs handler with its cause.
 */
package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class InvokeOnceHandler(
    private val handler: (Throwable?) -> Unit
) : CompletionHandlerBase() {
    @Volatile
    private var _invoked = 0 // NOTE: update via atomic operations on [invokedUpdater] only

    init {
        _invoked = 0
    }

    override fun invoke(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }


    companion object {
        private val invokedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler::class.java, InvokeOnceHandler::_invoked.name)
    }
}

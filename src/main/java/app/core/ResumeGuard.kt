/*
 * Completion state for a cancelled continuation that also records, atomically, whether it has been
 * resumed.
 */
package app.core

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

/**
 * With no cause given, a CancellationException naming the continuation is used.
 */
internal class ResumeGuard(
    cont: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : CompletionState(
    cause
        ?: CancellationException("Continuation $cont was cancelled normally"),
    handled = handled
) {
    @Volatile
    private var _resumed = 0 // 0 - initial, 1 - resumed

    /**
     * True only for the first caller: the compare-and-set moves _resumed from 0 to 1 once, and
     * every later call sees 1 and gets false.
     */
    fun tryResume(): Boolean =
        resumedUpdater.compareAndSet(this, 0, 1)

    companion object {
        // The updater looks up the volatile Int field by name, so renaming _resumed breaks it at
        // runtime.
        private val resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            ResumeGuard::class.java,
            "_resumed"
        )
    }
}

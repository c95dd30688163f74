/*
 * Runs a suspend block with a Lifecycle gate, on Dispatchers.Main.immediate. whenResumed fixes the
 * minimum state at RESUMED. whenStateAtLeast requires a parent Job and throws
 * IllegalStateException without one. It runs the block on a PausingDispatcher whose dispatch queue
 * is handed to a LifecycleController, together with the lifecycle, the minimum state and the job.
 */
package app.core

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

public suspend fun <T> Lifecycle.whenResumed(block: suspend CoroutineScope.() -> T): T {
    return whenStateAtLeast(Lifecycle.State.RESUMED, block)
}

public suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T {
    return withContext(Dispatchers.Main.immediate) {
        val job =
            coroutineContext[Job] ?: throw IllegalStateException("when[State] methods should have a parent job")
        val dispatcher = PausingDispatcher()
        val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.dispatchQueue, job)
        try {
            withContext(dispatcher, block)
        } finally {
            // Runs on both a normal return and an exception, so the controller is finished
            // whichever way the block exits.
            controller.finish()
        }
    }
}

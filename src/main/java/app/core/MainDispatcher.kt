/*
 * Hands every block to the shared WorkScheduler in default mode, passing true only for yields.
 */
package app.core

object MainDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) { WorkScheduler.shared.dispatchTask(block, TaskMode.DEFAULT, false) }
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        WorkScheduler.shared.dispatchTask(block, TaskMode.DEFAULT, true)
    }
}

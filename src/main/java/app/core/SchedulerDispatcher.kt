/*
 * Sends coroutine work to a CoroutineScheduler, built once during construction from the pool
 * sizes, keep-alive time and name given to the constructor.
 */
package app.core

import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlin.coroutines.CoroutineContext

open class SchedulerDispatcher(
	val corePoolSize: Int,
	val maxPoolSize: Int,
	val idleWorkerKeepAliveNs: Long,
	val schedulerName: String
) : ExecutorDispatcher() {
	lateinit var scheduler: CoroutineScheduler
	init {
		scheduler = createScheduler()
	}
	override fun dispatch(context: CoroutineContext, block: Runnable) {
		scheduler.dispatch(block)
	}
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
      // Yielded blocks go through the scheduler with tail dispatch enabled.
      scheduler.dispatch(block, tailDispatch = true)
    }
    private fun createScheduler(): CoroutineScheduler {
		    return CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    }
	/**
	 * Passes a task context and fairness flag straight to the scheduler, unlike dispatch, which
	 * supplies only the block.
	 */
	fun dispatchTask(block: Runnable, taskContext: SizedTask, fair: Boolean) {
		return scheduler.dispatch(block, taskContext, fair)
	}

}

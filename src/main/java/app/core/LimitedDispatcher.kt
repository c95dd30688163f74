/*
 * Runs tasks on an underlying dispatcher with at most parallelism workers at once. Blocks go into
 * a shared queue, and a worker is started by dispatching this object as a Runnable only while a
 * slot is free. Each worker drains the queue and then releases its slot.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class LimitedSuspendingCoroutineDispatcher(
    private val dispatcher: SuspendingCoroutineDispatcher,
    private val parallelism: Int
) :
    SuspendingCoroutineDispatcher(), Runnable, Delay {
    @Volatile
    private var runningWorkers = 0
    /**
     * Delays go to the underlying dispatcher when it implements Delay, and to defaultDelay
     * otherwise.
     */
    private val delegate: Delay = dispatcher as? Delay ?: defaultDelay
    private val queue = LockFreeTaskQueue<Runnable>(false)
    private val lock = Any()

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        delegate.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // With parallelism 2 and 2 workers running, enqueue returns true and the block waits for a
        // running worker. Otherwise tryAcquireWorker claims a slot under the lock.
        if (!enqueue(block) && tryAcquireWorker()) {
            dispatcher.dispatch(this, this)
        }
    }

    override fun run() {
        while (true) {
            var fairnessCounter = 0
            while (true) {
                val task = queue.removeFirstOrNull() ?: break
                try {
                    task.run()
                } catch (e: Throwable) {
                    handleCoroutineException(EmptyCoroutineContext, e)
                }
                // Hand the worker back to the underlying dispatcher after a batch of tasks
                if (++fairnessCounter >= 16 && dispatcher.isDispatchNeeded(this)) {
                    dispatcher.dispatch(this, this)
                    return
                }
            }
            // The slot is released under the lock, but a task queued just before that is picked up
            // again rather than left stranded.
            synchronized(lock) {
                runningWorkers--
                if (queue.size == 0) return
                runningWorkers++
            }
        }
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        if (!enqueue(block) && tryAcquireWorker()) {
            dispatcher.dispatchYield(this, this)
        }
    }

    /** Queues [block] and returns `true` when all workers are already busy. */
    fun enqueue(block: Runnable): Boolean {
        queue.addLast(block)
        // This reads runningWorkers without the lock, so the result is only a hint, and
        // tryAcquireWorker makes the final decision.
        return runningWorkers >= parallelism
    }

    fun tryAcquireWorker(): Boolean {
        synchronized(lock) {
            if (runningWorkers < parallelism) {
                runningWorkers++
                return true
            }
        }
        return false
    }
}

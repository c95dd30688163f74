/*
 * An abstract event loop tied to one thread; it schedules delayed tasks through FallbackExecutor
 * unless a subclass overrides that, and it wakes its thread only when called from another thread.
 */
package app.core

import java.util.concurrent.locks.LockSupport

@Suppress("KDocMissingDocumentation")
public abstract class DispatchedTask : EventLoop() {

    public abstract val thread : Thread

    public open fun scheduleResumeAfterDelay(timeMillis: Long, task: DelayedEventLoop.Task) {
        FallbackExecutor.schedule(timeMillis, task)
    }

    /**
     * 调用方不在事件循环线程上时，用 `LockSupport.unpark` 唤醒该线程。
     */
    public fun unparkIfNeeded() {
        val w = thread
        // If the loop thread calls this itself, it is already running, so both the hook and the
        // unpark are skipped.
        if (Thread.currentThread() !== w) {
            onThreadUnpark()
            LockSupport.unpark(w)
        }
    }
}

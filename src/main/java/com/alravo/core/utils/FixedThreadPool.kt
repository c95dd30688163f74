/*
 * Wraps one fixed-size executor, sized from the CPU count, whose threads come from a naming
 * factory. The companion hands out a single shared pool.
 */
package com.alravo.core.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import app.core.P2pLogger

class FixedThreadPool {
    private val executor: ExecutorService

    init {
        // Logical compute cores count
        val logicalCores = Runtime.getRuntime().availableProcessors()
        val minPoolSize = 5
        // The size is twice the logical cores minus one, but at least 5: 4 cores give 7, and 2
        // cores give 5.
        val corePoolSize = maxOf(logicalCores * 2 - 1, minPoolSize)
        P2pLogger.i("Create FixedThreadPool with corePoolSize $corePoolSize")
        executor = Executors.newFixedThreadPool(
            corePoolSize,
            NameableThreadFactory("P2P-threadpool")
        )
    }

    fun execute(runnable: Runnable) {
        try {
            // Submission errors, such as rejection, are printed and dropped, so callers never see
            // them.
            executor.execute(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class NameableThreadFactory(name: String) : ThreadFactory {
        private val group: ThreadGroup
        private val threadNumber = AtomicInteger(1)
        private val namePrefix: String

        init {
            val s = System.getSecurityManager()
            group = if ((s != null)) s.threadGroup else Thread.currentThread().threadGroup
            namePrefix = "$name-thread-"
        }

        /**
         * Threads are numbered from 1 per factory, e.g. P2P-threadpool-thread-1, and forced to
         * non-daemon, normal priority. A stack size of 0 leaves the JVM default.
         */
        override fun newThread(r: Runnable): Thread {
            val t = Thread(
                group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0
            )
            if (t.isDaemon) t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
            return t
        }
    }

    companion object : SingletonHolder<FixedThreadPool>() {
        override val creator: () -> FixedThreadPool = { FixedThreadPool() }
    }
}

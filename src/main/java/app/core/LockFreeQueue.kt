package app.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal open class LockFreeQueue<E> constructor(singleConsumer: Boolean)
{
    /**
     * Replaced only by CAS through CUR_UPDATER, so it must stay volatile and keep the name "_cur".
     */
    @Volatile
    private var _cur: Any = QueueCore<E>(8, singleConsumer)

    fun getSize(): Int {
        return (_cur as QueueCore<E>).getSize()
    }
    fun close() {
        while (true) {
            val cur = _cur as QueueCore<E>
            // The core's close() marks it closed, false only when it is frozen: then the loop moves
            // on to its successor (a failed CAS means another thread already advanced the core).
            if(cur.close()) return
            CUR_UPDATER.compareAndSet(this, cur, cur.next())
        }
    }


    fun addLast(element: E): Boolean {
        while (true) {
            val cur = _cur as QueueCore<E>
            when (cur.addLast(element)) {
                0 -> return true
                // Result 2 rejects the element and the caller gets false.
                2 -> return false
                // the current core is frozen: move on to its successor and retry
                1 -> CUR_UPDATER.compareAndSet(this, cur, cur.next())
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): E? {
        while (true) {
            val cur = _cur as QueueCore<E>
            val result = cur.removeFirstOrNull()
            // Null for an empty queue is returned as is; only REMOVE_FROZEN moves to the next core
            // and retries.
            if (result !== QueueCore.REMOVE_FROZEN) return result as E?
            CUR_UPDATER.compareAndSet(this, cur, cur.next())
        }
    }

    companion object {

        private val CUR_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }
}

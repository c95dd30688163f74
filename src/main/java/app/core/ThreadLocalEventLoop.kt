/*
 * Keeps one EventLoop per thread and creates it from EventLoopFactory on the first getEventLoop
 * call. resetEventLoop drops it, so the next call creates a fresh loop.
 */
package app.core

internal object ThreadLocalEventLoop {
    private val eventLoop = ThreadLocal<EventLoop?>()

    fun getEventLoop(): EventLoop {
        return eventLoop.get() ?: EventLoopFactory.newEventLoop().also { eventLoop.set(it) }
    }

    fun resetEventLoop() {
        eventLoop.set(null)
    }

    fun setEventLoop(eventLoop: EventLoop) {
        ThreadLocalEventLoop.eventLoop.set(eventLoop)
    }
}

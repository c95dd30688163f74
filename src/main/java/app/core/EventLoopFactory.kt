/*
 * Wraps the calling thread in a ThreadDispatchContext, returned as an EventLoop.
 */
package app.core

internal fun newEventLoop(): EventLoop = ThreadDispatchContext(Thread.currentThread())

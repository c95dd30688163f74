/*
 * Shared no-op handle: dispose does nothing and childCancelled always returns false.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

object NonDisposableHandle : DisposableHandle, ChildHandle {
    override fun childCancelled(cause: Throwable): Boolean = false

    override fun dispose() {}

    override fun toString(): String = "NonDisposableHandle"
}

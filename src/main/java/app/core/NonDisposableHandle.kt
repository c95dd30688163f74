package app.core

object NonDisposableHandle : DisposableHandle, ChildHandle {
    /**
     * Always returns false, and dispose does nothing.
     */
    override fun childCancelled(cause: Throwable): Boolean = false

    override fun dispose() {}

    override fun toString(): String = "NonDisposableHandle"
}

/*
 * An abstract cancellation callback that can also be used as a (Throwable) -> Unit function, so
 * subclasses supply both invoke and handleCancel.
 */
package app.core

public abstract class CancelHandler : (Throwable) -> Unit {
    public abstract fun handleCancel(cause: Throwable)
}

package app.core

/**
 * A result kept together with the callback to run if it gets cancelled.
 *
 * @property result the completed value
 * @property onCancellation the callback invoked on cancellation
 */
public data class CompletedWithCancellation(
    @JvmField public val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine

enum class StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
    ;

    /**
     * Starts the block under this mode. The block never starts more than once per call.
     */
    operator fun <R, T> invoke(block: suspend (R) -> T, receiver: R, completion: Continuation<T>): Unit =
        when (this) {
            DEFAULT -> block.startCoroutineCancellable(receiver, completion)
            // The standard library start runs the block without any cancellation check first.
            ATOMIC -> block.startCoroutine(receiver, completion)
            UNDISPATCHED -> block.startCoroutineUndispatched(receiver, completion)
            // Nothing runs here, so the block must be started elsewhere.
            LAZY -> Unit // will start lazily
        }

    /**
     * Checks whether this start mode implies lazily starting coroutine (only [LAZY] value).
     */
    public val isLazy: Boolean get() = this === LAZY
}

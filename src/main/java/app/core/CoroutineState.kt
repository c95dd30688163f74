package app.core

/**
 * The coroutine markers CoroutineSupport hands out, taken from the standard library.
 */
object CoroutineState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

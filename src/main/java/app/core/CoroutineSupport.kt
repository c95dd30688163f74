/*
 * Exposes the suspended-state marker through a static method that Java callers can use.
 */
package app.core

open class CoroutineSupport : CoroutineSupportBase() {
    companion object {
        @JvmStatic
        fun suspendedMarker(): Any = CoroutineState.COROUTINE_SUSPENDED
    }
}

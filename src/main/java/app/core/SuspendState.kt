/*
 * Lists three states a suspension can be in: suspended, undecided or resumed.
 */
package app.core

internal enum class SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}

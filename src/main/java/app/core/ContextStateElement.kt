package app.core

import kotlin.coroutines.CoroutineContext

/**
 * A context element whose saved state CoroutineStack hands back when it restores the thread.
 */
interface ContextStateElement<S> {
    fun restoreState(context: CoroutineContext, oldState: S)
}

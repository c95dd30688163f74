/*
 * Coroutine context element that produces a state value from a context and later restores it.
 */
package app.core

import kotlin.coroutines.CoroutineContext

interface StateStore<S> : CoroutineContext.Element {
    fun createState(context: CoroutineContext): S

    fun restoreState(context: CoroutineContext, state: S)
}

/*
 * Records context-state elements together with saved values in the order they are appended, then
 * restores every saved state into a target context.
 */
package app.core

import kotlin.coroutines.CoroutineContext

class CoroutineStack(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField var count: Int = 0
    @JvmField val values: Array<Any?> = arrayOfNulls(size)
    @JvmField val continuations: Array<ContextStateElement<Any?>?> = arrayOfNulls(size)

    /**
     * Each call writes at slot count and then increments it, so the capacity is the size given at
     * construction.
     */
    fun append(element: ContextStateElement<*>, value: Any?) {
        values[count] = value
        @Suppress("UNCHECKED_CAST")
        continuations[count++] = element as ContextStateElement<Any?>
    }

    // Restores the saved states in reverse order of appending.
    fun resumeAll(targetContext: CoroutineContext) {
        // Walks from the last slot of the array down to index 0.
        var i = continuations.size - 1

        while(i >= 0) {
            continuations[i]!!.restoreState(targetContext, values[i])
            i--
        }
    }
}

/*
 * Coroutine context element, found through its Key, carrying a mutable enabled flag that defaults
 * to false.
 */
package app.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ScopedElement : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ScopedElement>

    var enabled = false
}

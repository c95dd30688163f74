/*
 * Lets a derived key match its base key. The stored base key is flattened to the root key, and
 * elements are narrowed through the supplied cast.
 */
package app.core

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

abstract class ElementKey<B : Element, E : B>(
    baseKey: Key<B>,
    private val safeCast: (element: Element) -> E?
) : Key<E> {
    private val baseKey: Key<*> = if (baseKey is ElementKey<*, *>) baseKey.baseKey else baseKey

    fun isSubKeyOf(key: Key<*>): Boolean = key === this || baseKey == key
    fun castElement(element: Element): E? = safeCast(element)
}

/*
 * Defines a context as a set of elements keyed by Key, with lookup by key, folding over the
 * elements, removal of a key and combination of two contexts. A single Element is itself a context
 * that holds only itself, so its lookup and removal just compare against its own key. Combining
 * goes through ContextHelper.plus2, which folds the right-hand context's elements one by one into
 * the left-hand context using FoldPlusAccumulator. When both sides share a key, the right-hand
 * element replaces the left one, and after each step any ContinuationInterceptor is put back in
 * the outermost position.
 */
package app.core

interface CoroutineContext {
    operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E?
    fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R
    operator fun plus(context: CoroutineContext): CoroutineContext {
        return ContextHelper.plus2(this, context)
    }
    fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext

    interface Key<E: CoroutineContext.Element>

    interface Element: CoroutineContext {
        val key: CoroutineContext.Key<*>

        override operator fun <E: CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
            return ElementHelper.getElement(this, key)
        }

        override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
            return ElementHelper.foldElement(this, initial, operation)
        }

        override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
            return ElementHelper.minusKeyElement(this, key)
        }

        override operator fun plus(context: CoroutineContext): CoroutineContext {
            return ElementHelper.plusElement(this, context)
        }

        object ElementHelper {
            fun <E: Element> getElement(b: Element, key: CoroutineContext.Key<E>): E? {
                // Keys are compared with ==. The cast is unchecked, so it holds only while a
                // Key<E> is used solely by elements of type E.
                return if(b.key == key) b as E else null
            }

            fun minusKeyElement(b: Element, key: CoroutineContext.Key<*>): CoroutineContext {
                // Removing its own key leaves the empty context. Any other key returns the element
                // unchanged.
                return if(b.key == key) EmptyCoroutineContext else b
            }

            fun <R> foldElement(
                b: Element,
                r: R,
                operation: (R, CoroutineContext.Element) -> R
            ): R {
                // A lone element folds by applying the operation exactly once, to itself.
                return operation(r, b)
            }

            fun plusElement(b: Element, context: CoroutineContext): CoroutineContext {
                return ContextHelper.plus2(b, context)
            }
        }
    }

    object ContextHelper {
        fun plus2(gt1: CoroutineContext, gt2: CoroutineContext): CoroutineContext {
            // Adding the empty context returns the left side as is, without folding.
            return if (gt2 !== EmptyCoroutineContext) {
                gt2.fold(gt1, FoldPlusAccumulator)
            } else gt1
        }

        // Keeps the interceptor as the outermost element when combining contexts.
        object FoldPlusAccumulator : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
            override fun invoke(
                acc: CoroutineContext,
                element: CoroutineContext.Element
            ): CoroutineContext {
                // Any element with the same key is dropped first, so the new element replaces it
                // instead of appearing twice.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) return element
                val interceptor = removed[ContinuationInterceptor]
                return if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                        CombinedContext(CombinedContext(left, element), interceptor)
                }
            }

        }
    }
}

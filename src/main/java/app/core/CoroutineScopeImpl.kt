package app.core

import kotlin.coroutines.CoroutineContext

/**
 * 持有协程上下文的作用域实现。
 */
internal class CoroutineScopeImpl(
    override val coroutineContext: CoroutineContext
) : SourceProvider {
    /**
     * Prints only the context, so scopes with equal contexts print alike.
     */
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}

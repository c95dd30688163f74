/*
 * Wraps a coroutine context and returns it as the SourceProvider source; toString prints that
 * context.
 */
package app.core

import kotlin.coroutines.CoroutineContext

/**
 * 持有协程上下文的作用域实现。
 */
internal class CoroutineScopeImpl(
    val coroutineContext: CoroutineContext
) : SourceProvider {
    override fun getSource(): ExecutionContext = coroutineContext

    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}

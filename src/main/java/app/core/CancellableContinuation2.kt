/*
 * Wraps a continuation as a scoped coroutine and hands the finished result back to it, converted
 * by resumeResult, either straight away or through the delegate's interceptor.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

internal open class CancellableContinuation2<in T>(
    context: CoroutineContext,
    @JvmField val delegate: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CallerFrame {

    final override val callerFrame: CallerFrame?
        get() = delegate as? CallerFrame

    final override fun isScopedCoroutine(): Boolean = true

    override fun completeWith(result: Any?) {
        val cont = delegate
        cont.resumeWith(resumeResult(result, delegate))
    }

    override fun afterCompletion(result: Any?) {
        // Unlike completeWith, this resumes through the interceptor in the delegate's own context.
        resumeCancellableWith(delegate.intercepted(), resumeResult(result, delegate))
    }
}

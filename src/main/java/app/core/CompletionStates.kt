/*
 * Converts between raw results and completion-state objects. A CompletionState stands for a
 * failure with a cause. CompletedWithCancellation pairs a result with a cancellation handler.
 */
package app.core

import kotlin.coroutines.Continuation

internal fun <T> resumeResult(
   result: Any?,
   uCont: Continuation<T>
): Any? {
   // A CompletionState becomes a success that wraps a failure built from its cause; any other
   // value becomes a plain success.
   return if (result is CompletionState) ResultWrapper.success(
      ResultKt.createFailure(result.cause)
   ) else ResultWrapper.success(result)
}

internal fun <T> wrapResult(
   result: Any?,
   cont: CancellableContinuation<*>
): Any? {
   val exception = ResultWrapper.exceptionOrNull(result)
   return if (exception != null) CompletionState(exception) else result
}

internal fun wrapWithHandler(
   result: Any?,
   onCancellation: ((Throwable) -> Unit)? = null
): Any? {
   val exception = ResultWrapper.exceptionOrNull(result)
   // An exception gives CompletionState. With no exception and a handler, the result is paired
   // with that handler; otherwise the result is returned unchanged.
   return if (exception == null) if (onCancellation != null) CompletedWithCancellation(
      result,
      onCancellation
   ) else result else CompletionState(exception)
}

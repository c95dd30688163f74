package app.core

/**
 * Builds the failure value that a ResultWrapper holds.
 */
object ResultKt {
    @JvmStatic
    fun createFailure(exception: Throwable): Any = ResultWrapper.Failure(exception)
}

/**
 * A ResultWrapper holding value; holding a Failure makes it a failed result.
 */
fun <T> ResultWrapper.Companion.success(value: T): ResultWrapper<T> = ResultWrapper(value)

/**
 * The exception of a failed ResultWrapper; null for a success or any other value.
 */
fun ResultWrapper.Companion.exceptionOrNull(result: Any?): Throwable? =
    (result as? ResultWrapper<*>)?.exceptionOrNull()

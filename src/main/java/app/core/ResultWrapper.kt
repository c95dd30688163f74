/*
 * Holds either a success value or a Failure wrapping a Throwable in one inline field. Whether that
 * field is a Failure decides the state.
 */
package app.core

import java.io.Serializable

@JvmInline
value class ResultWrapper<out T>(
    @PublishedApi internal val value: Any?
) : Serializable {
    companion object

    class Failure(
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }

    /**
     * Any value that is not a Failure counts as success, including null.
     */
    inline val isSuccess: Boolean
        get() = value !is Failure

    inline val isFailure: Boolean
        get() = value is Failure

    inline fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }
}

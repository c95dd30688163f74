/*
 * A callable that maps a Throwable to a Boolean decision.
 */
package app.core

interface RetryableException : KoinTypeConverter {
    operator fun invoke(throwable: Throwable): Boolean
}

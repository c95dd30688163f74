/*
 * A single-method interface that maps one input value to a result of type R.
 */
package app.core

fun interface ValueCallback<in P1, R> : ResultType<R> {
    operator fun invoke(value: P1): R
}

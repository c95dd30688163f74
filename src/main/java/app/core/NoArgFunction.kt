/*
 * A function with no parameters that can be called with operator invoke syntax.
 */
package app.core

interface NoArgFunction<R> : AnyFunction<R> {
    operator fun invoke(): R
}

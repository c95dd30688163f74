/*
 * Read-only holder that exposes one covariant value through value.
 */
package app.core

interface LazyValue<out T> {
    val value: T
}

/*
 * Combines a read-only Kotlin property, a no-argument function and an explicit get() that returns
 * V.
 */
package app.core

import kotlin.reflect.KProperty

interface ValueProvider2<V> : KProperty<V>, NoArgFunction<V> {
    fun get(): V
}

package app.core

import kotlin.reflect.KProperty

/**
 * A property that can be read from a receiver of type [T].
 */
interface ReflectedProperty<T, out V> : KProperty<V>, Function1<T, V> {
    /** The getter of this property. */
    override val getter: Getter<T, V>

    /** Runs the getter of this property. */
    fun get(receiver: T): V

    /** Represents the getter of a property. */
    interface Getter<T, out V> : KProperty.Getter<V>, Function1<T, V>
}

package app.core

/**
 * A reflected callable, as FunctionInfo extends it.
 */
interface ReflectedSupplier<out R> {
    val isSuspend: Boolean
}

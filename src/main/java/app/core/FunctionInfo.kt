/*
 * Adds function modifier flags to ReflectedSupplier and ResultType, redeclaring an inherited
 * isSuspend.
 */
package app.core

interface FunctionInfo<out R> : ReflectedSupplier<R>, ResultType<R> {
    val isExternal: Boolean
    val isInfix: Boolean
    val isInline: Boolean
    val isOperator: Boolean
    override val isSuspend: Boolean
}

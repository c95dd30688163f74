/*
 * An open subclass of BaseHolder that adds no members of its own.
 */
package app.core

open class ExtendedHolder : BaseHolder()

/*
 * Open subclass of EmptyBase adding no members, so other classes can extend it.
 */
package app.core

open class EmptyBase2 : EmptyBase()

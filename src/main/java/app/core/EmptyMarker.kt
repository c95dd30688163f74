/*
 * An open class with no members, so subclasses inherit nothing from it.
 */
package app.core

open class EmptyMarker

/*
 * Open class with no members, so it can be subclassed.
 */
package app.core

open class PlainObject

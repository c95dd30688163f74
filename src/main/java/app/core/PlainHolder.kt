/*
 * Open, otherwise empty subclass of PlainObject for other classes to extend.
 */
package app.core

open class PlainHolder : PlainObject()

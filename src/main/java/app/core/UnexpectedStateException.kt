/*
 * An unchecked exception with no message. It is open, so subclasses can extend it.
 */
package app.core

public open class UnexpectedStateException : RuntimeException()

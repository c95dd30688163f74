/*
 * Declares an internal abstract type that extends Handler and adds no members.
 */
package app.core

internal abstract class AbstractDispatcher : Handler()

/*
 * Declares an open subclass of PlaceholderAdapter that adds no members of its own.
 */
package app.core

open class DefaultPlaceholderAdapter: PlaceholderAdapter()

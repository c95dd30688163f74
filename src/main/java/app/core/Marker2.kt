/*
 * Declares an internal abstract class with no members and no constructor parameters.
 */
package app.core

internal abstract class Marker2

/*
 * Generic interface with no members of its own, combining Marker and HasAnnotations.
 */
package app.core

interface TypedFlow<T> : Marker, HasAnnotations

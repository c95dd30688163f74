/*
 * Abstract base that combines CancelHandler behaviour with the ItemMarker interface for
 * subclasses.
 */
package app.core

internal abstract class AbstractRecyclerItem : CancelHandler(), ItemMarker

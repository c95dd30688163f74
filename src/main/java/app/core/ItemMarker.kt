package app.core

/**
 * Tag that AbstractRecyclerItem carries; declares no members of its own.
 */
interface ItemMarker

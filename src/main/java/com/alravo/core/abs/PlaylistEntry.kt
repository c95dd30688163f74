package com.alravo.core.abs

/**
 * A playlist a peer shared: its text and the media sequence it was taken at.
 */
data class PlaylistEntry(val seq: Long, val data: String)

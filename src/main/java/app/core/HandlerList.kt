package app.core

/**
 * The list a JobState belongs to; declares no members of its own.
 */
interface HandlerList

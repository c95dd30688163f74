package app.core

/**
 * What an EventHandler is handed; declares no members of its own.
 */
interface JobEvent

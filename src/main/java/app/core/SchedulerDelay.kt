package app.core

/**
 * Contract AbstractDispatcher2 adds to a main dispatcher; declares no members of its own.
 */
interface SchedulerDelay

package app.core

/**
 * Told by a task when it has run (ScheduledTask calls it even when the block throws).
 */
interface TaskContext {
    fun afterTask()
}

package app.core

/**
 * A runnable task with the time it was submitted and the context told when it has run.
 */
abstract class TaskNode(
    @JvmField var time: Long,
    @JvmField var taskContext: TaskContext
) : Runnable

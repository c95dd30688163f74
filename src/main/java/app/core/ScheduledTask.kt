/*
 * Task node wrapping a Runnable with a scheduled time and a task context.
 */
package app.core

class ScheduledTask(
    @JvmField val block: Runnable,
    time: Long,
    taskContext: TaskContext
) : TaskNode(time, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            // In finally, so afterTask is called even when block throws.
            taskContext.afterTask()
        }
    }

    override fun toString(): String =
        "Task[${DebugStrings.classSimpleName(block)}@${DebugStrings.hexAddress(block)}, $time, $taskContext]"
}

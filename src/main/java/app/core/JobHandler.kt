/*
 * Base for handler nodes attached to a job. It always asks to be invoked on cancellation and has
 * no parent list.
 */
package app.core

abstract class JobHandler : HandlerNode(), Disposable, JobState {
    lateinit var job: JobCore

    override fun getInvokeOnCancellation(): Boolean {
        return true
    }

    override fun getParent(): HandlerList? {
        return null
    }

    /**
     * 从所属任务中移除此句柄。
     */
    override fun dispose() {
        // job is lateinit, so it must be assigned before dispose is called, or an
        // UninitializedPropertyAccessException is thrown.
        job.removeHandler(this)
    }

    override fun toString(): String {
        return DebugNames.className(this) + "@" + DebugNames.hexAddress(this) + "[job@" + DebugNames.hexAddress(job) + "]"
    }
}

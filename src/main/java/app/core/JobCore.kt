package app.core

/**
 * The job a JobHandler is installed on: its state, and removal of a handler.
 */
interface JobCore {
    val state: Any?

    fun removeHandler(handler: JobHandler)
}

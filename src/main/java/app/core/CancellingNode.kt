package app.core

/**
 * A completion handler installed on a job, called when that job is cancelled.
 */
abstract class CancellingNode : CompletionHandlerBase() {
    lateinit var job: JobCore
}

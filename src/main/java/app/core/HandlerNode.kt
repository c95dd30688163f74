package app.core

/**
 * Base of JobHandler: a handler that its job resumes with the cause it completed with, null when
 * it completed normally.
 */
abstract class HandlerNode {
    abstract fun resumeFromJob(cause: Throwable?)
}

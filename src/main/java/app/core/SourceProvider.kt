package app.core

/**
 * Supplies the ExecutionContext that callers run against.
 */
interface SourceProvider {
    fun getSource(): ExecutionContext
}

package app.core

/**
 * What a SourceProvider supplies; declares no members of its own.
 */
interface ExecutionContext

package app.core

/**
 * A handler called with the cause of a completion, null when it completed normally.
 */
abstract class CompletionHandlerBase : (Throwable?) -> Unit

package app.core

/**
 * The context a SourceProvider supplies: a coroutine context (Subscriber starts its coroutine in it).
 */
typealias ExecutionContext = kotlin.coroutines.CoroutineContext

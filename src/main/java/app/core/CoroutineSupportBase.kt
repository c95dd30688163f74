package app.core

/**
 * Open base of CoroutineSupport; declares no members of its own.
 */
open class CoroutineSupportBase

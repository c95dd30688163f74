package app.core

/**
 * Base of AbstractDispatcher; declares no members of its own (not android.os.Handler).
 */
abstract class Handler

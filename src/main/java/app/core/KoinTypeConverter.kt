package app.core

/**
 * Base type of RetryableException; declares no members of its own.
 */
interface KoinTypeConverter

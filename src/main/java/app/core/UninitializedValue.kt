package app.core

/**
 * The mark AtomicLazyValue holds until its value is computed.
 */
internal object UNINITIALIZED_VALUE

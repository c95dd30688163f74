package app.core

/**
 * What ValueProvider.target gives: the index range of the value in its input (RegexMatchResult).
 */
typealias ValueTarget = IntRange

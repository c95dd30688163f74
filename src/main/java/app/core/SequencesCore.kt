package app.core

/**
 * Open base of SequencesBase; declares no members of its own.
 */
open class SequencesCore

package app.core

/**
 * An owner of references that is a class itself; declares no members of its own.
 */
interface ClassContainer

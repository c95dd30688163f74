package app.core

/**
 * Marker interface with no members. R is the result type it stands for.
 */
interface ResultType<out R>

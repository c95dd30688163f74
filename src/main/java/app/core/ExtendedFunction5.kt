/*
 * Declares four contravariant input types and a covariant result R, with no members beyond
 * ResultType.
 */
package app.core

interface ExtendedFunction5<in P1, in P2, in P3, in P4, out R>: ResultType<R>

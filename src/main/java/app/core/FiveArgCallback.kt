/*
 * Generic five-parameter type, contravariant in every input, extending ResultType of R.
 */
package app.core

interface FiveArgCallback<in P1 : Any, in P2 : Any, in P3 : Any, in P4 : Any, in P5 : Any, R : Any> : ResultType<R>

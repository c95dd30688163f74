package app.core

/**
 * A three-argument function that is also a ResultType of its return type R.
 */
interface TriFunction<P1, P2, P3, R> : ResultType<R> {
    /** Performs the operation with arguments [p1], [p2] and [p3]. */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}

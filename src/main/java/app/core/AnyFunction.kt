package app.core

/**
 * A function returning R: the same marker as ResultType.
 */
typealias AnyFunction<R> = ResultType<R>

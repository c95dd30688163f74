package app.core

/**
 * A function that reports the number of parameters it expects.
 */
interface ArityFunction<R> : AnyFunction<R> {
    /**
     * Returns how many parameters this function expects.
     */
    fun getArity(): Int
}

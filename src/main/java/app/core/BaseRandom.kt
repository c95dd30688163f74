package app.core

/**
 * Base of RandomBase: a source of random Ints.
 */
abstract class BaseRandom {
    abstract fun nextInt(): Int
}

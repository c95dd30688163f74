package app.core

import java.util.Random

/**
 * Implementation of [BaseRandom] backed
 * by [java.util.Random].
 */
abstract class RandomBase : BaseRandom() {
    abstract fun getRandom(): Random

    /**
     * getRandom is called on every use. The subclass decides which instance it returns.
     */
    override fun nextInt(): Int = getRandom().nextInt()
}

/*
 * Steps from first towards last by step, counting up when step is positive and down otherwise, and
 * yields nothing when first is already past last.
 */
package app.core

import java.util.NoSuchElementException

internal class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val last: Int
    private var hasNextValue: Boolean
    private var next: Int

    init {
        if (step > 0) {
            hasNextValue = first <= last
        } else {
            hasNextValue = first >= last
        }
        this.last = last
        next = if (hasNextValue) first else this.last
    }

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = next
        // Iteration ends only on reaching last exactly; for example, 1 to 7 with step 3 yields 1,
        // 4, 7.
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            next += step
        }
        return value
    }
}

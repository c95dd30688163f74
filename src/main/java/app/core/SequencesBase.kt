/*
 * Wraps sequences in OnceSequence, and turns a bare iterator into such a sequence.
 */
package app.core

public open class SequencesBase : SequencesCore() {
    // 从迭代器创建只能遍历一次的序列
    public fun <T> asSequence(iter: Iterator<T>): Sequence<T> =
        constrainOnce(object : Sequence<T> {
            override fun iterator(): Iterator<T> = iter
        })

    /**
     * A sequence that is already a OnceSequence is returned as it is, not wrapped again.
     */
    public fun <T> constrainOnce(sequence: Sequence<T>): Sequence<T> =
        if (sequence !is OnceSequence<*>) OnceSequence(sequence) else sequence
}

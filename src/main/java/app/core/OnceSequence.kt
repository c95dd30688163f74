package app.core

import java.util.concurrent.atomic.AtomicReference

class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    /**
     * Only the first caller gets the wrapped iterator, even across threads. Every later call
     * throws.
     */
    override fun iterator(): Iterator<T> {
        // getAndSet atomically gets the sequence and sets it to null. So if sequenceRef is already
        // null, that means it has already been accessed.
        val seq = sequenceRef.getAndSet(null)
        return seq?.iterator()
            ?: throw IllegalStateException("This sequence can be consumed only once.")
    }
}

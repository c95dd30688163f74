package app.core

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Growable array of references with volatile visibility:
 * [set] performs volatile write.
 * [get] performs volatile read.
 */
internal class GrowableArray<T>(initialCapacity: Int) {
    @Volatile
    private var array: AtomicReferenceArray<T?> = AtomicReferenceArray(initialCapacity)

    val capacity: Int get() = array.length()

    operator fun get(index: Int): T? {
        val curArray = array
        // Indexes past capacity read as null instead of throwing; negative ones still throw.
        return if (index < curArray.length()) curArray[index] else null
    }

    operator fun set(index: Int, value: T?) {
        var curArray = array
        var curLen = curArray.length()
        if (index < curLen) { // fast path
            curArray[index] = value
            return
        }
        // we'll have to re-allocate a bigger array
        val newLen = (index + 1).coerceAtLeast(curLen * 2)
        val newArray = AtomicReferenceArray<T?>(newLen)
        for (i in 0 until curLen) newArray[i] = curArray[i]
        newArray[index] = value
        // publish new array
        array = newArray
    }
}

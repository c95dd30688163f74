/*
 * CreationExtras whose entries can change after construction: it starts with initialExtras'
 * entries copied into its map, and set writes straight into that map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras @JvmOverloads constructor(initialExtras: CreationExtras = Empty) :
    CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    /**
     * Returns null for a missing key.
     */
    override fun <T> get(key: Key<T>): T? {
        return map[key] as? T
    }

    fun <T> set(key: Key<T>, value: T?) {
        map[key] = value
    }
}

package com.alravo.core.utils

/**
 * Base of a companion object that lazily makes one instance with creator, once per process.
 */
abstract class SingletonHolder<T> {
    abstract val creator: () -> T

    @Volatile
    private var instance: T? = null

    fun getInstance(): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator().also { instance = it }
        }
    }
}

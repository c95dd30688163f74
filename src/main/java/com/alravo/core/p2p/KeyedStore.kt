package com.alravo.core.p2p

import java.util.concurrent.ConcurrentHashMap

/**
 * Items of a scheduler by key, safe across the worker threads.
 */
typealias KeyedStore<T> = ConcurrentHashMap<String, T>

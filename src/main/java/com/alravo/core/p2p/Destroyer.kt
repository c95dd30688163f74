/*
 * Implemented by objects that are torn down through a single destroy call.
 */
package com.alravo.core.p2p

interface Destroyer {
    fun destroy()
}

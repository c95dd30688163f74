/*
 * Holds whether an item is a favorite; false unless set.
 */
package com.tv.overseas.hltv.live.bean

data class LiveIsCollectBean(
    val isFavorite: Boolean = false,
)

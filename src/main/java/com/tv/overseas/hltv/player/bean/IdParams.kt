/*
 * Serializable holder for an id string, defaulting to "0".
 */
package com.tv.overseas.hltv.player.bean

import java.io.Serializable

data class IdParams(
    val id: String = "0"
) : Serializable

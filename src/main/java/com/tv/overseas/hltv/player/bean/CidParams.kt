/*
 * Serializable holder for a cid string, defaulting to "0".
 */
package com.tv.overseas.hltv.player.bean

import java.io.Serializable

data class CidParams(
    val cid: String = "0"
) : Serializable

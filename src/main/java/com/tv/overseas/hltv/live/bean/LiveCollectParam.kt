/*
 * Serializable parameter that carries one integer id, defaulting to zero.
 */
package com.tv.overseas.hltv.live.bean

import java.io.Serializable

class LiveCollectParam (
    val id: Int = 0

):Serializable

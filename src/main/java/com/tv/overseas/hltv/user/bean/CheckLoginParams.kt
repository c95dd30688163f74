/*
 * Serializable value object carrying a code and a ydtoken, both defaulting to empty.
 */
package com.tv.overseas.hltv.user.bean

import java.io.Serializable

data class CheckLoginParams(
    val code: String = "",
    val ydtoken: String = ""
) : Serializable

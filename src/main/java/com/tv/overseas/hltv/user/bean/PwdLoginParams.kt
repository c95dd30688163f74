/*
 * Serializable value object bundling password, email and ydtoken, each defaulting to empty.
 */
package com.tv.overseas.hltv.user.bean

import java.io.Serializable

data class PwdLoginParams(
    val password: String = "",
    val email: String = "",
    val ydtoken: String = ""
) : Serializable

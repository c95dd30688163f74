/*
 * Same fields as RegisterParams but a separate type, so equals never matches across them.
 */
package com.tv.overseas.hltv.user.bean

import java.io.Serializable

data class ResetPwdParams(
    val password: String = "",
    val email: String = "",
    val code: String = ""
) : Serializable

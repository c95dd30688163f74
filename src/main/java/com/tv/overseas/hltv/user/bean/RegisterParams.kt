/*
 * Serializable value object bundling password, email and code, each defaulting to empty.
 */
package com.tv.overseas.hltv.user.bean

import java.io.Serializable

data class RegisterParams(
    val password: String = "",
    val email: String = "",
    val code: String = ""
) : Serializable

package com.tv.overseas.hltv.common.bean

/**
 * Whether an account already exists for the e-mail.
 */
data class HasRegisterData(
    val exist: Boolean = false
)

/*
 * Serializable holder where pCode and sign are required and payWay defaults to 0.
 */
package com.tv.overseas.hltv.user.bean

import java.io.Serializable

data class VipQrCodeParam(
    var pCode: String, var sign: String, var payWay: Int = 0
) : Serializable

/*
 * Serializable payment outcome string that defaults to "fail" until it is reassigned.
 */
package com.tv.overseas.hltv.common.bean

import java.io.Serializable

data class PayResult(var result: String? = "fail") : Serializable

package com.tv.overseas.hltv.common.bean

/**
 * Body of the points calls: id for an exchange, pointType and timeCode for a task report. Unset
 * fields stay null, so they are left out of the JSON.
 */
data class JfExchangeVipParam(
    val id: Long? = null,
    val pointType: Int? = null,
    val timeCode: String? = null
)

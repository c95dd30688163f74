package com.tv.overseas.hltv.common.bean

/**
 * One exchange offer: points buys duration days of VIP.
 */
data class JfExchangeDetail(
    val id: Long = 0L,
    val points: Int = 0,
    val duration: Int = 0
)

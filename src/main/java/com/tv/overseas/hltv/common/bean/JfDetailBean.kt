package com.tv.overseas.hltv.common.bean

/**
 * One points history row; time is in seconds, change is signed.
 */
data class JfDetailBean(
    val time: Long = 0L,
    val name: String = "",
    val change: Int = 0
)

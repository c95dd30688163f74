package com.tv.overseas.hltv.common.bean

/**
 * A daily points task. tvRedirectType says where a click leads; tvRedirectUrl is used by type 5.
 */
data class JfTaskDetail(
    val title: String = "",
    val iconTitle: String? = null,
    val point: Int = 0,
    val isComplete: Boolean = false,
    val tvRedirectType: Int = 0,
    val tvRedirectUrl: String? = null
)

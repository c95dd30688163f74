/*
 * Wraps an optional list of groups; a missing list stays null, not empty.
 */
package com.tv.overseas.hltv.personal.bean

data class SelfBuiltChannelBean(
    val sources:List<SelfBuiltChannelData>? = null
)

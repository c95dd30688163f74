/*
 * Describes a named group with an optional list of child entries, each carrying a url, an alive
 * flag and mutable position fields.
 */
package com.tv.overseas.hltv.personal.bean

data class SelfBuiltChannelData(
    val id: String = "",
    val name: String = "",
    val source: ArrayList<SelfBuiltChannelChildData>? = null
) {
    /**
     * Defaults to -1 until assigned by callers.
     */
    var rows: Int = -1

    data class SelfBuiltChannelChildData(
        var name: String = "",
        val url: String = "",
        var alive: Boolean = false
    ) {
        var isHeader = false
        var parentId: String = ""
        var parentRows = -1
        var index = -1
    }
}

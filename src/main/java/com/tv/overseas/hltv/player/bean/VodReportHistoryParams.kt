/*
 * Serializable fields for a playback history report; progress values start at 0 and num starts at
 * 1.
 */
package com.tv.overseas.hltv.player.bean

import java.io.Serializable

data class VodReportHistoryParams(
    var eid: Long = 0L,
    var cid: String = "0",
    var lId: Long = 0L,
    var playProgress: Long = 0L,
    var totalProgress: Long = 0L,
    var num: Int = 1,
    var img: String = "",
    var chName: String = "",
    var name: String = ""
):Serializable

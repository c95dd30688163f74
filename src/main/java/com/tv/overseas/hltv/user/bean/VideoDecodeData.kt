/*
 * Mutable serializable option pairing a name and description with decodeType and an isSelected
 * flag.
 */
package com.tv.overseas.hltv.user.bean

import java.io.Serializable

data class VideoDecodeData(
    var name: String = "",
    var desc: String = "",
    var decodeType: Int = 0,
    var isSelected: Boolean = false
) : Serializable

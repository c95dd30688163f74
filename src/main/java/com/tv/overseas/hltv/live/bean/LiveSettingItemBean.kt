/*
 * One settings menu row: type code, icons, labels, attribute text, selection and more-options
 * flag.
 */
package com.tv.overseas.hltv.live.bean

data class LiveSettingItemBean(
    val type: Int,
    val normalIcon: Int,
    val selectedIcon: Int,
    val name: String,
    val selectedName: String,
    var attrName: String = "",
    var isSelected: Boolean = false,
    var hasMore: Boolean = false
)

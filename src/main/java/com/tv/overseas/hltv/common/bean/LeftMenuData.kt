/*
 * Left menu entry with its name, index and a mutable selection flag.
 */
package com.tv.overseas.hltv.common.bean

data class LeftMenuData(
    val name: String = "",//菜单名称
    val index: Int = 0,
    var isSelected: Boolean = false
)

/*
 * Data for one player menu entry: its type, icons for focused, normal and selected states, its
 * names, and a click event that defaults to -1.
 */
package com.tv.overseas.hltv.player.bean

import androidx.annotation.DrawableRes

data class VodMenuItemData(
    val type: Int,
    @DrawableRes val focusIcon: Int,
    @DrawableRes val normalIcon: Int,
    @DrawableRes val selectedIcon: Int,
    val normalName: String,
    val selectedName: String = "",
    val selectedAttrName: String = "",
    var isSelected: Boolean = false,
    var isLongWidth: Boolean = false,
    var clickEvent: Int = -1,
    var autoHideControl: Boolean = true
)

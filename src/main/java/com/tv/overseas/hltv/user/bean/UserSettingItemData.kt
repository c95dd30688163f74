/*
 * Immutable set of name, secondName, icon and type, with type defaulting to 0.
 */
package com.tv.overseas.hltv.user.bean

data class UserSettingItemData(
    val name: String = "",
    val secondName: String = "",
    val icon: Int = 0,
    val type: Int = 0
)

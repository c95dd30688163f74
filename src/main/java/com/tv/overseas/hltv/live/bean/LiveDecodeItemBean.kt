/*
 * Decode option row for ItemInfo lists: a null title reads as an empty name, selection follows
 * isChecked, and VIP is always off.
 */
package com.tv.overseas.hltv.live.bean

import app.core.ItemInfo

class LiveDecodeItemBean (

    var title :String? = "",
    var isChecked :Boolean = false,
    var index:Int = 0

) : ItemInfo{
    override fun getItemName(): String = title ?: ""

    override fun getItemPosition(): Int = index

    override fun getVipLabel(): String = ""

    override fun isVip(): Boolean = false

    override fun isSelected(): Boolean = isChecked

}

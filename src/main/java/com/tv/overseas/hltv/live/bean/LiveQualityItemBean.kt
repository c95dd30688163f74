/*
 * Quality option row for ItemInfo lists, whose name, position and selection come from title, index
 * and isChecked; VIP is always off.
 */
package com.tv.overseas.hltv.live.bean

import app.core.ItemInfo

class LiveQualityItemBean :ItemInfo{
    var title :String? = ""
    /**
     * Kept with the row but read only by toString here.
     */
    var isFav :Boolean = false
    var isChecked :Boolean = false
    var index:Int = 0

    override fun getItemName(): String = title ?: ""

    override fun getItemPosition(): Int = index

    override fun getVipLabel(): String = ""

    override fun isSelected(): Boolean = isChecked

    override fun isVip(): Boolean = false

    override fun toString(): String {
        return "LiveQualityItemBean(title=$title, isFav=$isFav, isChecked=$isChecked, index=$index)"
    }

}

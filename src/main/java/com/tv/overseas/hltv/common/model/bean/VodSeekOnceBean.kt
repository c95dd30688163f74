/*
 * An ItemInfo entry holding a position, a name and an integer time. It never reports VIP, its VIP
 * label is always empty, and its selection flag can change.
 */
package com.tv.overseas.hltv.common.model.bean

import app.core.ItemInfo

class VodSeekOnceBean(var position: Int, var name: String, var time: Int, @JvmField var isSelected: Boolean = false): ItemInfo {
    override fun isVip(): Boolean {
        return false
    }

    override fun isSelected(): Boolean {
        return isSelected
    }

    override fun getItemName(): String {
        return name
    }

    override fun getItemPosition(): Int {
        return position;
    }

    override fun getVipLabel(): String {
        return "";
    }

}

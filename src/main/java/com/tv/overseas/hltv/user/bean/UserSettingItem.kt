/*
 * Mutable base model for mine and settings list entries; subclasses either add fields or are told
 * apart only by their class.
 */
package com.tv.overseas.hltv.user.bean

/**
 * 我的/设置的列表项
 */
open class UserSettingItem {
    var icon = 0 //图标
    var needLogin = false //是否要求登录
    var selectIcon = 0 //选中图标
    /**
     * Starts at -1, which matches none of the companion constants.
     */
    var type = -1 //类型
    var name = "" //名称
    var routeUrl = ""
    var secondName = "" //第二标题

    /**
     * Mine entries use 1 to 2 and settings entries 3 to 11, so the codes never overlap.
     */
    companion object {
        const val ITEM_MINE_TYPE_USER = 1
        const val ITEM_MINE_TYPE_HISTORY = 2

        //设置中相关类型
        const val ITEM_SETTING_TYPE_UPGRADE = 3
        const val ITEM_SETTING_TYPE_POWER_START = 4
        const val ITEM_SETTING_TYPE_MOBILE = 5
        const val ITEM_SETTING_TYPE_VIDEO_DECODE = 6
        const val ITEM_SETTING_TYPE_ABOUT = 7
        const val ITEM_SETTING_TYPE_NETWORK = 8
        const val ITEM_SETTING_TYPE_REPORT = 9
        const val ITEM_SETTING_TYPE_CONTACT = 10
        const val ITEM_SETTING_TYPE_LOGOUT = 11
    }
}

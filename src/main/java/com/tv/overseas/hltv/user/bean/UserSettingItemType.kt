/*
 * Holds the allowed settings item type codes and an IntDef annotation so lint flags other Int
 * values wherever the annotation is applied.
 */
package com.tv.overseas.hltv.user.bean

import androidx.annotation.IntDef

/**
 * 自定义注解限制类型
 */
@IntDef(
    UserSettingItemType.TYPE_LIVE_SELF_BUILT,
    UserSettingItemType.TYPE_BOOT_START,
    UserSettingItemType.TYPE_MOBILE_DOWNLOAD,
    UserSettingItemType.TYPE_NET_CHECK,
    UserSettingItemType.TYPE_UPGRADE,
    UserSettingItemType.TYPE_ABOUT_US,
    UserSettingItemType.TYPE_LOG_REPORT
)
annotation class UserSettingItemType {
    /**
     * Codes run 0 to 6 with no gaps; a new one must also join the IntDef list. They differ from
     * UserSettingItem's codes.
     */
    companion object {
        //直播源自建
        const val TYPE_LIVE_SELF_BUILT = 0

        //开机启动
        const val TYPE_BOOT_START = 1

        const val TYPE_MOBILE_DOWNLOAD = 2

        //网络诊断
        const val TYPE_NET_CHECK = 3

        //升级
        const val TYPE_UPGRADE = 4

        //关于我们
        const val TYPE_ABOUT_US = 5

        //日志上报
        const val TYPE_LOG_REPORT = 6
    }
}

/*
 * Settings list entry subclass adding an integer jfNum that starts at zero.
 */
package com.tv.overseas.hltv.user.bean

class UserSettingExchangeItem : UserSettingItem() {
    var jfNum = 0
}

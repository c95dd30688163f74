/*
 * Adds nothing to UserSettingItem, so only its class marks this kind of entry.
 */
package com.tv.overseas.hltv.user.bean

class UserSettingOnlyLineItem : UserSettingItem()

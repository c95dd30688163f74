package com.tv.overseas.hltv.user.bean

/**
 * 头部
 */
class UserSettingHeaderType

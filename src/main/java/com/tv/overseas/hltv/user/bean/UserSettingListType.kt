package com.tv.overseas.hltv.user.bean

/**
 * 列表
 */
class UserSettingListType

package com.tv.overseas.hltv.sport.bean

/**
 * 体育模块首页部分的标题
 */

data class SportHomeTitleBean(val name: String)

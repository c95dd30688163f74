package com.tv.overseas.hltv.sport.bean

/**
 * 热门赛程bean
 */

data class SportHomeHotBean(
    //焦点赛事
    var hotMatchList: List<SportHomeRaceBean>? = null,
    //热门赛事
    val matchItemList: List<SportHomeRaceBean>? = null
)

package com.tv.overseas.hltv.sport.bean

import app.core.RaceStatus

/**
 * 热门赛程列表
 */
data class SportHomeRaceBean(
    val title: String? = "--",
    val startTime: Long = 0,
    val competition: String? = "--",
    //比赛标记
    val matchID: String? = "",
    val status: Int = RaceStatus.defaultStatus(),
    val tvBanner: String? = "",
    val videoUrl: String? = "",
    val confrontTeams: MutableList<SportTeamInfo>? = null,
) {
    /**
     * 这个是设置的默认数据, 不是解析来的数据, 用来作为数据区分
     */
    var isCollectedItem: Boolean = false

    /**
     * 当前比赛的分类信息
     */
    var sportClassifyInfo: MutableList<SportClassifyBean.SportClassifyInfo>? = null
}

package com.tv.overseas.hltv.sport.bean

/**
 * 筛选的赛程的时间
 */
class SportFilterRaceDateBean {

    var isSelected: Boolean = false //是否选中
    var year: String? = null //年份
    /**
     * Defaults to -1, which no list position can equal, until set.
     */
    var index: Int = -1 //当前item的索引
    var originDate: String = "--"
    var month: String = "--" //月份
    var day: String = "--" //天
}

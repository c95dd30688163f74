/*
 * Models match schedule data grouped by date: the outer bean holds date groups, and each group
 * holds its matches. Both the date group and each match implement the shared marker interface, so
 * they can be mixed in one list. The date group turns its compact date string into a month/day
 * label. Each match maps its status code to a label and a colour resource, and falls back to a
 * dashed label and the default colour for codes it does not recognise.
 */
package com.tv.overseas.hltv.sport.bean

import app.core.MatchStatus
import com.tv.overseas.hltv.sport.R

// 赛事内容整体数据封装
data class SportRaceContentDateBean (
    val matchDate: MutableList<SportMatchDate>? = null
) {

    // 时间信息
    data class SportMatchDate (
        val date: String? = "",  // 时间，格式为年月日连写
        val matchList: MutableList<SportMatchList>? = null
    ) : SportMatchImpl{

        // 详情展示时间信息
        val showDate: String get() {
            // A null or empty date shows the dashed placeholder instead.
            return if (date.isNullOrEmpty()) {
                "------"
            } else {
                // Drops the first four characters (the year), so "20240315" becomes "0315", which
                // splits into month "03" and day "15" to give "03月15日"; the month keeps its
                // leading zero.
                val date2 = date.substring(4)
                val month = date2.substring(0, 2)
                val day = date2.substring(2)
                "$month" + "月" + day + "日"
            }
        }
    }

    // 赛事信息
    data class SportMatchList(
        var index : Int = 0,
        val date: String? = "",  // 日期
        val title: String? = "",  // 赛事标题
        val keyWord: String? = "",  // 赛事关键字
        val competition: String? = "",  // 赛事名称
        val matchID: String? = "",  // 赛事id
        val status: Int = MatchStatus.codes.notStarted(),  // 赛事状态
        val startTime: Long = 0,
        val confrontTeams: MutableList<SportTeamInfo>? = null  // 对阵队伍信息
    ) : SportMatchImpl {

        // 比赛状态文本
        val statusText: String get() {
            // 正在进行
            val status = if (this.status == MatchStatus.codes.live()) "正在进行"
            // 集锦/回放
            else if (this.status == MatchStatus.codes.replay()) "集锦/回放"
            // 未开始
            else if (this.status == MatchStatus.codes.notStarted()) "未开始"
            // 未知
            else "----"

            // Any code other than live, replay or not started gets the dashed text.
            return status
        }

        // 比赛状态文本颜色
        val statusTextColor: Int get() {
            // 正在进行
            val color = if (this.status == MatchStatus.codes.live()) R.color.color_E0EDFD
            // 集锦/回放
            else if (this.status == MatchStatus.codes.replay()) R.color.color_F97828
            // 未开始
            else if (this.status == MatchStatus.codes.notStarted()) R.color.color_E0EDFD
            // 未知
            else R.color.color_E0EDFD

            // Only replay gets color_F97828; every other status, including unknown codes, gets
            // color_E0EDFD.
            return color
        }
    }

    /**
     * A marker with no members that lets date groups and matches share one item type.
     */
    open interface SportMatchImpl {}
}

/*
 * One side of a matchup; the score defaults to -1 when no score is given.
 */
package com.tv.overseas.hltv.sport.bean

data class SportTeamInfo (
    val name: String? = "",  // 队伍名称
    val image: String? = "",  // 队伍头像
    val score: Int = -1
) {
    // 获取比分
    fun getScoreText(): String {
        // Any negative score, such as the default -1, shows as "--".
        return if (score < 0) "--" else "$score"
    }
}

/*
 * Holds one sport video entry's URL, title, teams, match and competition IDs, times and status;
 * nullable strings default to empty, and teams default to null.
 */
package com.tv.overseas.hltv.sport.bean

data class SportVideoDetailBean(
    var purl: String? = "",
    val title: String? = "",
    val confrontTeams: List<SportTeamInfo>? = null,
    val keyWord: String? = "",
    val competition: String? = "",
    val matchID: String? = "",
    val competitionID: String? = "",
    val startTime: Long = 0L,
    val timeStamp: Long = 0L,
    val status: Int = 0,
    var isFocus: Boolean = false
)

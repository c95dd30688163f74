/*
 * Holds competition filter entries; each entry's index and selection flag are mutable, so
 * selection can change in place while id, name and image stay fixed.
 */
package com.tv.overseas.hltv.sport.bean

data class SportRaceFilterClassifyBean (
    val competitionItem: MutableList<SportRaceFilterInfo>? = null
) {
    // 分类信息
    data class SportRaceFilterInfo (
        var index : Int = 0,
        val id: String? = "",  // 赛事id
        val name: String? = "",  // 赛事名称
        var isSelected: Boolean = false,  // 是否选中
        val image: String? = ""  // 赛事图标
    )
}

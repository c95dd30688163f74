/*
 * Holds a banner's race list; classification info is assigned after construction.
 */
package com.tv.overseas.hltv.sport.bean

data class SportBannerDate(
    val list: MutableList<SportHomeRaceBean>? = null
) {
    var sportClassifyInfo: MutableList<SportClassifyBean.SportClassifyInfo>? = null
}

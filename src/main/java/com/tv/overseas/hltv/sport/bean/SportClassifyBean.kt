/*
 * Wraps an optional list of sport classification entries, each with id, name, icon, background,
 * selected icon and an isEmpty flag defaulting false.
 */
package com.tv.overseas.hltv.sport.bean

/**
 * 体育模块分类部分
 */

data class SportClassifyBean(
    val projectList: MutableList<SportClassifyInfo>? = null
) {

    data class SportClassifyInfo(
        val id: String? = "",
        val name: String? = "",
        val icon: String? = "",
        val background: String? = "",
        val selectedIcon: String? = "",
        val isEmpty: Boolean = false
    )
}

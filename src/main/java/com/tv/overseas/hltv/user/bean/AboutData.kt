package com.tv.overseas.hltv.user.bean

/**
 * One row of the about page: its title and the text beside it.
 */
data class AboutData(
    val title: String = "",
    val desc: String = ""
)

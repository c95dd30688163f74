/*
 * Immutable holder of showType, showNum and showImage, plus an optional zDates list.
 */
package com.tv.overseas.hltv.search.bean

data class SearchT9Date(
    val showType: Int, val showNum: String, val showImage: Int, val zDates: List<String>?
)

/*
 * Holds a nullable list of date strings for the date filter.
 */
package com.tv.overseas.hltv.sport.bean

data class SportRaceFilterDateBean (
    val effectiveTimeList: MutableList<String>? = null
)

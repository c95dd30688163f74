/*
 * Plain data holder with a single added flag.
 */
package com.tv.overseas.hltv.personal.bean

data class SelfBuildIsImportBean(
    val added:Boolean
)

/*
 * Holds the user's points balance in minePoints, 0 unless given.
 */
package com.tv.overseas.hltv.common.bean

data class JfNumBean(
    val minePoints: Int = 0 //用户积分
)

/*
 * Exchange id with its exchange points, duration and activation points, each zero by default.
 */
package com.tv.overseas.hltv.common.bean

data class RegisterJfDetail(
    val exchangeId: Long = 0L,
    val exchangePoint: Int = 0,//兑换积分
    val exchangeDuration: Int = 0,//兑换时长
    val activePoint: Int = 0 //激活积分
)

/*
 * Serializable, mutable order record in which every field except the Int polling counter is a
 * nullable String.
 */
package com.tv.overseas.hltv.common.bean

import java.io.Serializable

data class OrderInfo(
    var orderId: String? = "",
    var url: String? = "",
    var data: String? = "",
    var transactionId: String? = "",
    var channelType: String? = "",
    var pollingTotal: Int = 0//轮询查询结果的次数
) : Serializable

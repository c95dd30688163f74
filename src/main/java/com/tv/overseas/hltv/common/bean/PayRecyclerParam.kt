/*
 * Serializable pair of a required order id and its sign.
 */
package com.tv.overseas.hltv.common.bean

import java.io.Serializable

class PayRecyclerParam(val orderId: String, val sign: String) : Serializable

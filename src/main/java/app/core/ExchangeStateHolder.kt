package app.core

import com.tv.overseas.hltv.common.bean.JfExchangeDetail

/**
 * The outcome of the last points-for-VIP exchange of each item, by item id.
 */
object ExchangeStateHolder {
    private val states = HashMap<Long, Boolean>()

    fun update(item: JfExchangeDetail, success: Boolean) {
        states[item.id] = success
    }
}

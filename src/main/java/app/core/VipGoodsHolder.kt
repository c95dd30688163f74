/*
 * Keeps one process-wide mutable list of VipGoodsData, empty at start and shared by every caller.
 */
package app.core

import com.tv.overseas.hltv.common.bean.VipGoodsData

object VipGoodsHolder {
    val vipGoods = ArrayList<VipGoodsData>()
}

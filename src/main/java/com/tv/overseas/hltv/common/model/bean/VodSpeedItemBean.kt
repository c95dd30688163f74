/*
 * An ItemInfo entry for a named float speed at a list position, with mutable selected and VIP
 * flags. Its VIP label comes from the account's VIP tag text.
 */
package com.tv.overseas.hltv.common.model.bean

import app.core.AccountManager
import app.core.ItemInfo
import app.core.StringUtils

class VodSpeedItemBean(
        var position: Int,
        var name: String,
        var speed: Float,
        @JvmField var isSelected: Boolean = false,
        @JvmField var isVip: Boolean = false
    ) : ItemInfo {
    override fun isVip(): Boolean {
        return isVip
    }

    override fun isSelected(): Boolean {
        return isSelected
    }

    override fun getItemName(): String {
        return name
    }

    override fun getItemPosition(): Int {
        return position
    }

    override fun getVipLabel(): String {
        // The account's tag text and two fallback strings go to the helper. If the helper returns
        // null, the elvis operator yields "VIP", so the label is never null.
        return StringUtils.getOrDefault<String>(
            AccountManager.getInstance().vipTagText,
            "VIP",
            "登录领会员解锁"
        ) ?: "VIP"
    }

}

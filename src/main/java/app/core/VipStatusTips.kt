/*
 * Builds user-facing tip strings from account and VIP state. The sync tip shows the nickname, or
 * an empty string if it is null, when the user is logged in, and a login prompt otherwise. The
 * expiry tip compares the current time with the expiry time in seconds and picks a date message, a
 * days-left message, a days-expired message or a purchase prompt.
 */
package app.core

import kotlin.math.ceil

class VipStatusTips {
    companion object {
        fun getSyncTip(): String {
            return if (AccountManager.getInstance().isLogin()) {
                AccountManager.getInstance().getNickName() ?: ""
            } else {
                "登录后将同步多端观看记录"
            }
        }

        fun getVipExpiryTip(): String {
            val diff = VipManager.getCurrentTime() - VipManager.getVipExpireTime()
            return when {
                diff < 0 -> {//会员未过期
                    // 259200 seconds is three days; beyond that the exact expiry date is shown
                    // instead of a count.
                    if (-diff > 259200L) {
                        val date = TimeUtils.formatDate(VipManager.getVipExpireTime().times(1000))
                        "您的VIP权益至${date}到期"
                    } else {
                        // Partial days round up with a floor of 1, so 100000 seconds left gives
                        // 1.16 and then "2天", and 3600 seconds gives "1天".
                        val day = -diff * 1.0f / 86400
                        val text = "您的VIP权益还有${ceil(if (day > 1) day else 1.0f).toInt()}天到期，续费会员超低价"
                        text
                    }
                }
                // Also reached when diff is exactly 0 with a positive expiry time, which then
                // reports one day expired.
                VipManager.getVipExpireTime() > 0 -> {
                    //已过期
                    val day = diff * 1.0f / 86400
                    // Expiry more than 365 days ago falls back to the purchase prompt; 90000
                    // seconds expired gives 1.04, which rounds up to 2 days.
                    if (day > 365.0f) {
                        "立即开通VIP，解锁全部会员权益"
                    } else {
                        "您的VIP权益已过期${ceil(if (day < 1) 1.0f else day).toInt()}天，续费尊享会员体验"
                    }
                }
                else -> {
                    //未购买
                    "立即开通VIP，解锁全部会员权益"
                }
            }

        }
    }
}

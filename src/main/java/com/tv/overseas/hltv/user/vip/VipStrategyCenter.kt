/*
 * Opens VIP payment: toPay sends users who are not logged in to login, and otherwise opens
 * VipActivity with the resource name, resource id and origin as extras.
 */
package com.tv.overseas.hltv.user.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.core.AppContext
import app.core.AppContextHolder
import app.core.LoginNavigator
import app.core.PaymentGateway

/**
 * VIP 会员支付实现类
 */
class VipStrategyCenter : PaymentGateway {
    override fun init(activity: Activity?) {

    }

    override fun toPay(
        from: String?,
        resourceName: String?,
        resourceId: String?,
        pahtDes: Any?,
        extension: Any?
    ) {
        if(!AppContext.getInstance().isLogin()) {
            LoginNavigator.navigateToLogin("登录领会员", from, AppContextHolder.getContext())
            return
        }

        // 启动 VipActivity
        val vipIntent = Intent(AppContextHolder.getContext(), VipActivity::class.java)
        // NEW_TASK lets startActivity work even when the held context is not an activity.
        vipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // These keys match the extras that VipActivity reads; a null value there becomes an empty
        // string.
        vipIntent.putExtra("resource_name", resourceName)
        vipIntent.putExtra("resource_id", resourceId)
        vipIntent.putExtra("from", from)
        AppContextHolder.getContext().startActivity(vipIntent)
    }

    fun exitApp(context: Context?) {

    }
}

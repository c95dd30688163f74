/*
 * Builds the view binding by binding ActivityVipBinding to the root view that
 * BindingUtils.rootViewOf returns for the activity.
 */
package com.tv.overseas.hltv.user.vip

import androidx.activity.ComponentActivity
import com.tv.overseas.hltv.user.databinding.ActivityVipBinding
import app.core.BindingUtils

class VipBindingProvider : (ComponentActivity) -> ActivityVipBinding {
    override fun invoke(activity: ComponentActivity): ActivityVipBinding {
        return ActivityVipBinding.bind(BindingUtils.rootViewOf(activity))
    }
}

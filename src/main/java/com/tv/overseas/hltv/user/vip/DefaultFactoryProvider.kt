/*
 * Hands ViewModelLazy the activity's default view model factory, read from the activity each time
 * it is invoked.
 */
package com.tv.overseas.hltv.user.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

/*
 * Gives ViewModelLazy the activity's view model store, so the view model is scoped to that
 * activity.
 */
package com.tv.overseas.hltv.user.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

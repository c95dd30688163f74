/*
 * Shows a reminder screen with two buttons, both of which close it. The retry button first opens
 * the "user/login" route, and the other only finishes. Listeners are attached through the base
 * class's bindListeners hook. On destruction, ForegroundState is set to false before the
 * superclass teardown runs.
 */
package com.tv.overseas.hltv.common.global

import android.view.View
import app.core.ForegroundState
import com.therouter.TheRouter
import com.tv.overseas.hltv.common.R
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.view.ColorButton

class TokenOutActivity: BaseKtActivity(R.layout.core_activity_global_remind) {
    private val retryButton: ColorButton by lazy { findViewById(R.id.btn_retry_login) }
    private val knowButton: ColorButton by lazy { findViewById(R.id.btn_i_know) }

    override fun bindListeners() {
        retryButton.setOnClickListener { onRetryClick(this, it) }
        knowButton.setOnClickListener { onKnowClick(this, it) }
    }

    private fun onRetryClick(activity: TokenOutActivity,v: View){
        // The login route is started from this activity's context before finish, so the navigation
        // still has a live activity to launch from.
        TheRouter.build("user/login").navigation(activity)
        activity.finish()
    }

    private fun onKnowClick(activity: TokenOutActivity,v: View){
        activity.finish()
    }
    override fun onDestroy() {
        ForegroundState.set(false)
        super.onDestroy()
    }
}

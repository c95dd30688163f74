/*
 * Opens the live or on-demand player for an id, unless TabManager intercepts that kind of
 * playback. When it does, an interception dialog is shown instead, and its confirm button opens
 * the target that TabManager supplies. The file also exposes a PersonalApi service created from
 * the shared RetrofitManager.
 */
@file:JvmName("PersonalNavigator")

package app.core

import android.content.Context
import android.content.Intent
import com.tv.overseas.hltv.activity.LiveActivity
import com.tv.overseas.hltv.common.base.BaseActivity
import com.tv.overseas.hltv.personal.R
import com.tv.overseas.hltv.player.vod.VodActivity

val personalApi: PersonalApi = RetrofitManager.getInstance().createService(PersonalApi::class.java)

/**
 * 打开播放器
 */
fun openPlayer(context: Context, isLive: Boolean, id: String, from: String = "收藏") {
    if (isLive) {
        // Only the live branch catches exceptions, which are printed and not rethrown.
        try {
            if (TabManager.instance.isLiveIntercepted()) {
                showInterceptionDialog(context)
                return
            }
            val intent = Intent(context, LiveActivity::class.java).apply {
                putExtra("cid", id)
                putExtra("key_from", from)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        if (TabManager.instance.isVodIntercepted()) {
            showInterceptionDialog(context)
            return
        }
        VodActivity.start(context, id, from, "")
    }
}

fun showInterceptionDialog(context: Context) {
    val activity = context as? BaseActivity
    // The dialog needs a BaseActivity's fragment manager. Any other context gets the
    // network-exception toast instead.
    if (activity == null) {
        ToastUtils.showTextRes(R.string.exception_network)
        return
    }
    InterceptionDialog().apply {
        setCallback(object : InterceptionDialog.Callback() {
            override fun onCancelClicked() {}

            override fun onConfirmClicked() {
                // The intercept type, target and parameter are read when confirm is clicked, not
                // when the dialog is shown.
                CommonUtils.openTarget(
                    context,
                    TabManager.instance.getInterceptType(),
                    TabManager.instance.getInterceptTarget(),
                    TabManager.instance.getInterceptParam()
                )
            }
        })
    }.showDialog(activity.supportFragmentManager, "InterceptionDialog")
}

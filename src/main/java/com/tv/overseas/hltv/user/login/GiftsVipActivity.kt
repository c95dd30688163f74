/*
 * Shows how many points were granted and which VIP term they can buy, then performs the exchange
 * when the center or numpad enter key is pressed. All display values come from intent extras,
 * while the exchange request carries only the id extra. Each outcome of the exchange closes the
 * page.
 */
package com.tv.overseas.hltv.user.login

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.ralredor.scale.ScaleTextView
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.bean.JfExchangeVipParam
import com.tv.overseas.hltv.user.R
import app.core.ApiUtils
import app.core.SpanBuilder
import app.core.ToastUtils
import app.core.VipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 礼品领取/积分兑换会员权益页
 *
 * - 通过 Intent 传入积分、天数、兑换积分、ID 等信息。
 * - 确认键触发兑换并提示结果。
 */
class GiftsVipActivity : BaseKtActivity(R.layout.activity_login_gifs_jf) {

    /**
     * Each extra is read once on first use; a missing extra or a missing intent yields 0.
     */
    private val points by lazy { intent?.getIntExtra("key_jf", 0) ?: 0 }
    private val vipDays by lazy { intent?.getIntExtra("key_day", 0) ?: 0 }
    private val exchangePoints by lazy { intent?.getIntExtra("key_exchange_jf", 0) ?: 0 }
    private val userId by lazy { intent?.getLongExtra("key_id", 0L) ?: 0L }

    private val titleView by lazy { findViewById<ScaleTextView>(R.id.tv_title) }
    private val descView by lazy { findViewById<ScaleTextView>(R.id.tv_desc) }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events are inspected, so the matching key-up goes through the default
        // dispatch.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        when (event.keyCode) {
            // These two keys trigger the exchange and are consumed; every other key keeps its
            // normal handling.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                exchange()
                return true
            }
            else -> return super.dispatchKeyEvent(event)
        }
    }

    override fun initView() {
        titleView.text = "恭喜！获得${points}积分"
        descView.text = SpanBuilder(this)
            .append("使用${exchangePoints}积分兑换")
            .color(Color.WHITE)
            .append("${vipDays}日VIP会员")
            .color(Color.parseColor("#FFFD84"))
            .append("权益")
            .color(Color.WHITE)
            .build()
    }

    /**
     * 使用积分兑换会员权益
     *
     * 成功后自动刷新 VIP 状态并关闭当前页；失败会给出提示。
     */
    private fun exchange() {
        lifecycleScope.launch {
            try {
                // Request building and the network call run on the IO dispatcher; the result is
                // then handled back on the main thread.
                val result = withContext(Dispatchers.IO) {
                    val map = ApiUtils.toRequestBody(JfExchangeVipParam(userId))
                    ApiUtils.pointsApi().exchangePoints(map)
                }
                when {
                    result.isSuccess -> if (result.responseData != null) {
                        VipManager.refreshVipInfo()
                        ToastUtils.show("兑换成功")
                        // A separate coroutine waits one second after the success toast before
                        // syncing VIP state and closing the page.
                        lifecycleScope.launch {
                            delay(1000L)
                            VipManager.syncVipState()
                            finish()
                        }
                    } else {
                        // A success without data still closes the page, after a toast.
                        ToastUtils.show("data is null")
                        finish()
                    }

                    else -> {
                        val code = result.responseCode
                        val msg = result.responseMsg
                        ToastUtils.show(msg ?: "兑换失败，请重试")
                        finish()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request, including one thrown inside the IO block, lands
                // here and also closes the page after showing its message or a fallback text.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.show(e.message ?: "兑换失败，请重试")
                    finish()
                }
            }
        }
    }
}

/*
 * Shows the signed-in user's nickname, avatar and VIP expiry text, and makes the login button lead
 * either to the login screen or to a logout confirmation. initView fills the views once and
 * registers the activity as a VIP state listener, which onDestroy removes again; later VIP changes
 * only re-run the VIP part, after a delay. Logout goes from the reused confirmation dialog to the
 * repository call, whose success clears account, tracking and VIP state before closing the page.
 */
package com.tv.overseas.hltv.user.info

import android.graphics.Color
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.model.repository.DataCallback
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository
import com.tv.overseas.hltv.user.R
import app.core.AccountManager
import androidx.core.content.ContextCompat
import app.core.ImageLoader
import app.core.LoginNavigator
import app.core.LogoutDialog
import app.core.PreferenceUtil
import app.core.TrackingUtils
import app.core.UserInfoBinding
import app.core.VipManager
import app.core.VipStateListener
import app.core.VipStatusTips
import app.core.emptyVbCallback
import app.core.findRootView
import app.core.setVisible
import app.core.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 用户信息页（个人中心）
 * - 展示用户昵称、头像、VIP 状态
 * - VIP 状态变化后延迟刷新 VIP 信息
 * - 点击登录按钮根据登录状态进入登录或退出登录确认
 * - 退出登录成功后清理状态并关闭页面
 */
class UserInfoActivity : BaseKtActivity(R.layout.activity_user_info), VipStateListener {

    private val mBinding by viewBinding(emptyVbCallback()) { activity: ComponentActivity ->
        UserInfoBinding.bind(findRootView(activity))
    }
    /**
     * Kept across clicks so the same dialog instance and its listener are reused; stays null until
     * the first logout attempt.
     */
    private var logoutDialog: LogoutDialog? = null

    /** 页面标识 */
    override fun getPageName(): String = "personal_center"

    /**
     * Only a true flag triggers work. The update waits 1500 ms on the main thread before reading
     * VIP data again, and because it runs in lifecycleScope it is cancelled if the activity is
     * destroyed during the wait.
     */
    override fun onVipStateChanged(refresh: Boolean) {
        if (!refresh) return
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1500)
            updateVipLabel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of initView so the manager stops calling back
        // into a destroyed activity.
        VipManager.removeVipStateListener(this)
    }

    override fun initView() {
        mBinding.loginButton.setOnClickListener {
            if (AccountManager.getInstance().isLogin) {
                showLogoutDialog()
            } else {
                LoginNavigator.navigateToLogin("我的", "个人信息", this@UserInfoActivity)
            }
        }

        mBinding.openVipButton.setOnClickListener {
            VipManager.trackPageClick("我的页面&我的会员引导")
        }

        updateUserInfo()
        VipManager.addVipStateListener(this)
    }

    /**
     * 刷新用户信息展示（昵称、头像、VIP 文案与标签）
     */
    private fun updateUserInfo() {
        if (AccountManager.getInstance().isLogin) {
            val name = AccountManager.getInstance().nickname ?: ""
            mBinding.userNameText.text = name

            val avatarUrl = AccountManager.getInstance().avatar ?: ""
            // A null or empty avatar URL falls back to a default drawable instead of asking the
            // image loader to fetch nothing.
            if (avatarUrl.isEmpty()) {
                mBinding.userIcon.setImageResource(R.drawable.ic_head_empty_default)
            } else {
                ImageLoader.loadRoundImage(
                    this@UserInfoActivity,
                    avatarUrl,
                    mBinding.userIcon
                )
            }

            mBinding.loginButton.text = "退出登录"
        } else {
            mBinding.userNameText.text = "登录后将同步多端观看记录"
            mBinding.userIcon.setImageResource(R.drawable.ic_default_head_normal)
            mBinding.loginButton.text = "立即登录"
        }
        updateVipLabel()
    }

    /**
     * 更新 VIP 文案和标签展示
     */
    private fun updateVipLabel() {
        mBinding.vipDescText.text = VipStatusTips.getVipExpiryTip()
        // Despite its name, end holds the span between VIP end and start, not a point in time. For
        // start 1000 and end 2593000 it is 2592000, which the conversion below turns into 30 days.
        val end = VipManager.getVipEnd() - VipManager.getVipStart()
        // A negative span, with end before start, shows the avatar label and sets the fixed color;
        // otherwise the label is hidden.
        if (end < 0) {
            mBinding.ivAvatarLabel.setVisible(true)
            mBinding.vipDescText.setTextColor(Color.parseColor("#6BC97C"))
        } else {
            mBinding.ivAvatarLabel.setVisible(false)
            val start = VipManager.getVipStart()
            // The color only changes for a positive start and a span of at most 365 days; a longer
            // span, such as 400 days, leaves the text color as it was.
            if (start > 0) {
                // 秒数换算为天数
                val diffDays = end * 1.0f / 86400
                if (diffDays <= 365f) mBinding.vipDescText.setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.white_60))
            }
        }
    }

    /**
     * 显示退出登录确认弹窗
     * @return true 表示内部处理了弹窗关闭，false 表示正常显示弹窗
     */
    private fun showLogoutDialog(): Boolean {
        // A click while the dialog is already attached dismisses it and returns true instead of
        // showing it a second time.
        if (logoutDialog?.isAdded == true) {
            logoutDialog?.dismissAllowingStateLoss()
            return true
        }
        if (logoutDialog == null) {
            logoutDialog = LogoutDialog.newInstance()
            logoutDialog?.setListener(object : LogoutDialog.Listener {
                override fun onConfirm() {
                    logout()
                }

                override fun cancel() {
                }
            })
        }
        logoutDialog?.showDialog(supportFragmentManager, "LogoutDialog")
        return false
    }

    /**
     * 执行退出登录操作
     */
    private fun logout() {
        ULiveTvDataRepository.getInstance().logout(object : DataCallback<Any> {
            override fun onSuccess(`object`: Any?) {
                PreferenceUtil.put("has_self_build_success_recent", true)
                TrackingUtils.clear()
                AccountManager.getInstance().clearToken("")
                VipManager.clearVipInfo()
                finish()
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                // The toast is posted to the UI thread whichever thread delivers the failure, and
                // a null or empty message falls back to a generic failure text.
                runOnUiThread {
                    Toast.makeText(applicationContext, if (errorMsg.isNullOrEmpty()) "退出登录失败" else errorMsg, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}

/*
 * Runs a two-tab login screen for a D-pad device, where each tab shows one of two login fragments
 * in a shared container. When a tab gains focus, switchTab swaps the fragment, and
 * dispatchKeyEvent moves focus between the tabs on up and down. The view model's LiveData drives
 * the finish: registerJfDetail is cached, and a loginData emission sets isLoginSuccess and posts
 * LoginStatusChangeEvent. Three seconds later the activity opens the points-gift page if details
 * were received, returns RESULT_OK and finishes. While isLoginSuccess is set, every key and back
 * press is swallowed.
 */
package com.tv.overseas.hltv.user.login

import android.annotation.SuppressLint
import android.app.Activity
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.core.Analytics2
import app.core.AppConfig2
import app.core.AppContext
import app.core.BaseKViewModel
import app.core.BaseKtFragment
import app.core.EventBus
import app.core.LoginViewModel
import app.core.MainThreadPoster
import app.core.MobileLoginFragment
import app.core.SmsLoginFragment
import app.core.StringUtils
import app.core.UserActivityLoginBinding
import app.core.emptyBindingCallback
import app.core.findRootView
import app.core.viewBinding
import com.therouter.TheRouter
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.bean.RegisterJfDetail
import com.tv.overseas.hltv.common.event.LoginStatusChangeEvent
import com.tv.overseas.hltv.common.loading.PagLoadingView
import com.tv.overseas.hltv.user.R

/**
 * Description: app登录
 */
class LoginActivity : BaseKtActivity(R.layout.user_activity_login) {

    private val mBinding: UserActivityLoginBinding by viewBinding(emptyBindingCallback()) { activity: ComponentActivity ->
        UserActivityLoginBinding.bind(findRootView(activity))
    }
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Falls back to an empty string when the launching intent has no "loginfrom" extra.
     */
    private val loginFrom by lazy { intent?.getStringExtra("loginfrom") ?: "" }

    /**
     * Both fragments are created once per activity and reused, so switching tabs re-attaches the
     * same instances instead of building new ones.
     */
    private val accountFragment = MobileLoginFragment()
    private val smsFragment = SmsLoginFragment()
    private var currentFragment: BaseKtFragment? = null
    /**
     * -1 means no tab is shown yet, so the first focus on either tab always commits a fragment.
     */
    private var currentTab = -1

    /**
     * Becomes true on the first loginData emission and is never cleared.
     */
    private var isLoginSuccess = false

    /**
     * Stays null unless the view model emits before the delayed navigation runs, in which case no
     * gift page opens.
     */
    private var registerJfDetail: RegisterJfDetail? = null

    override fun getLoadingView(): PagLoadingView {
        return mBinding.loadView
    }

    override fun getBaseViewModel(): BaseKViewModel {
        return viewModel
    }

    override fun bindListeners() {

        // The focus request is posted rather than made at once, and the focus listener below then
        // loads tab 0's fragment.
        mBinding.firstTab.post {
            mBinding.firstTab.requestFocus()
        }

        mBinding.firstTab.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Clears the highlight that viewSelect left when this tab last lost focus.
                v.isSelected = false
                switchTab(0)
            } else {
                // Keeps the tab highlighted as the active one when focus leaves it.
                viewSelect(v)
            }
        }
        mBinding.secondTab.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.isSelected = false
                switchTab(1)
            } else {
                viewSelect(v)
            }
        }

    }

    override fun observeData() {
        viewModel.registerJfDetail.observe(this) { it ->
            //注册赠送积分情况
            registerJfDetail = it
        }
        viewModel.loginData.observe(this) {
            isLoginSuccess = true
            EventBus.post(LoginStatusChangeEvent())

            //登录成功
            MainThreadPoster.post(
                {
                    navigatorToNextPage()
                    setResult(Activity.RESULT_OK)
                    finish()
                }, 3000
            )
        }
    }

    private fun navigatorToNextPage() {
        registerJfDetail?.let {
            val builder =
                TheRouter.build("user/giftsJf")
                    .withInt("key_jf", it.activePoint)
                    .withInt("key_day", it.exchangeDuration)
                    .withLong("key_id", it.exchangeId)
                    .withInt("key_exchange_jf", it.exchangePoint)
            // The four extras come straight from RegisterJfDetail under the keys the
            // "user/giftsJf" route receives.
            builder.navigation(this)
        }
    }

    private fun switchTab(position: Int) {
        // Focus coming back to the tab already shown must not replace its fragment again, nor
        // focus falling to a tab while the screen finishes (the fragment may no longer commit).
        if (currentTab == position || isFinishing) return
        currentFragment = if (position == 0) accountFragment else smsFragment
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.frg_container, currentFragment!!)
        beginTransaction.commit()
        currentTab = position
        // Keeps the tab bar's indicator in step with the fragment shown.
        mBinding.tabBar.currTabIndex = position
    }

    private fun viewSelect(view: View) {
        view.isSelected = true
        // After 50 ms, if focus is still inside the tab bar (moved to the other tab), the old
        // tab's highlight is dropped; if focus went into the fragment, it stays.
        mBinding.tabBar.postDelayed({
            if (mBinding.tabBar.hasFocus()) {
                view.isSelected = false
            }
        }, 50)
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Consuming every key stops input from reaching the fragments during the 3-second wait.
        if (isLoginSuccess) {
            return true
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (mBinding.secondTab.isFocused) {
                        // Only the target tab is left focusable, so, for example, DOWN on firstTab
                        // lands on secondTab, and focus search cannot jump back until UP restores
                        // it.
                        mBinding.firstTab.isFocusable = true
                        mBinding.firstTab.requestFocus()
                        mBinding.secondTab.isFocusable = false
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (mBinding.firstTab.isFocused) {
                        mBinding.secondTab.isFocusable = true
                        mBinding.secondTab.requestFocus()
                        mBinding.firstTab.isFocusable = false
                        return true
                    }
                }
            }
        }
        // Any other key, or up/down when the matching tab is not focused, takes default dispatch.
        return super.dispatchKeyEvent(event)
    }

    override fun getPageName() = "login"
    override fun onBackPressed() {
        // Back is ignored after success, so the timed finish with RESULT_OK is the only exit.
        if (isLoginSuccess) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(), so the shared config is cleared each time this screen is
        // destroyed.
        AppConfig2.reset()
    }

    override fun onStop() {
        super.onStop()
        // Any exception while building or sending the "log_quit" report is caught and ignored, so
        // stopping continues.
        try {
            val params = HashMap<String, String>()
            params["email_type"] = StringUtils.choose(AppContext.get().isNewUser(), "新用户注册", "老用户登录")
            params["email_information"] = AppContext.get().email ?: ""
            params["log_type"] = AppContext.get().loginType ?: ""
            params["login_state"] = StringUtils.choose(AppContext.get().isLoggedIn(), "是", "否")
            Analytics2.report("log_quit", params)
        } catch (e: Exception) {
        }
    }


}

/*
 * Shows a QR code and a security code for logging in on a TV. The view model supplies them.
 * onResume and the refresh button both call getSecurityCode. Observers set in onPostInit draw the
 * code, or an error image when the data is null, and switch to an expired state on loginTimeout.
 * onDestroyView cancels the view model's jobs.
 */
package app.core

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.tv.overseas.hltv.common.model.bean.SecurityCodeData
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.databinding.UserFragmentMobileLoginBinding

class MobileLoginFragment : BaseLoginFragment(R.layout.user_fragment_mobile_login) {

    private val mBinding by viewBinding(MobileLoginBindingFactory())

    override fun onDestroyView() {
        super.onDestroyView()
        // Polling stops with the view, and onResume starts it again through getSecurityCode.
        viewModel.cancelJobs()
    }

    private fun onQrCodeClick(view: View) {
        mBinding.tipText.text = "二维码和安全码5分钟后过期，请及时登录；登录成功后页面会自动刷新。"
        viewModel.getSecurityCode()
    }

    /**
     * When hidden, this returns true and moves no focus. When visible, the refresh button takes
     * focus and false is returned.
     */
    override fun onFocusComing(direction: Int): Boolean {
        // 获取到焦点时，聚焦到刷新按钮
        if (!isVisible) {
            return true
        }
        mBinding.refreshButton.requestFocus()
        return false
    }

    override fun onPostInit() {
        // 观察二维码数据
        viewModel.securityCodeData.observe(this) { data: SecurityCodeData? ->
            if (data == null) {
                // 二维码获取失败
                mBinding.qrCodeImage.setImageResource(R.drawable.ic_common_qr_code_load_error)
                mBinding.refreshButton.requestFocus()
                return@observe
            }

            // 正常显示二维码
            val token = data.url.substring(0, data.url.indexOf("?"))
            mBinding.qrCodeImage.setImageBitmap(QrCodeUtils.createQrCode(data.url))
            mBinding.securityCodeText.text = data.code
        }
        // 监听轮询过期事件
        viewModel.loginTimeout.observe(this) { expired ->
            if (!isVisible) return@observe
            mBinding.securityCodeText.text = "已过期"
            mBinding.tipText.text = "该页面已过期，请按“OK键”刷新页面"
            mBinding.qrCodeImage.setImageResource(R.drawable.ic_common_qr_code_load_error)
            mBinding.refreshButton.requestFocus()
        }
    }

    override fun initView(view: View) {
        mBinding.refreshButton.setOnClickListener { v -> onQrCodeClick(v) }

        mBinding.refreshButton.setOnKeyListener { v, keyCode, event ->
            // 只拦截这三个方向键，其余事件直接返回 false 交给系统分发
            isNavigationKey(v, keyCode, event)
        }
    }

    /**
     * 焦点在按钮上，按上／下／右键不做任何事，也不让事件向上传递
     */
    private fun isNavigationKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Key-up events are never consumed. Up, down and right on key-down are swallowed, so focus
        // can leave the button only to the left.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_RIGHT
                 -> {
            // 消费掉事件，阻断向上冒泡
            true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // A code is requested on each resume, matching cancelJobs in onDestroyView.
        viewModel.getSecurityCode()
    }

    class MobileLoginBindingFactory : (Fragment) -> UserFragmentMobileLoginBinding {
        override fun invoke(fragment: Fragment): UserFragmentMobileLoginBinding {
            return UserFragmentMobileLoginBinding.bind(fragment.requireView())
        }
    }
}

package app.core

import android.view.View
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.widget.LoginInputEmailView
import com.tv.overseas.hltv.user.widget.LoginInputPwdView
import com.tv.overseas.hltv.user.widget.LoginSetPwdView

/**
 * The e-mail tab of the login screen. The address comes first: a registered one goes on to its
 * password (or, when it is forgotten, to a mailed code and a new password); a new one gets a code
 * and a password to register with.
 */
class SmsLoginFragment : BaseLoginFragment(R.layout.user_fragment_sms_login) {

    private lateinit var emailView: LoginInputEmailView
    private lateinit var pwdView: LoginInputPwdView
    private lateinit var setPwdView: LoginSetPwdView

    private var email = ""
    private var hasRegister = false

    override fun initView(view: View) {
        emailView = view.findViewById(R.id.input_email_view)
        pwdView = view.findViewById(R.id.input_pwd_view)
        setPwdView = view.findViewById(R.id.set_pwd_view)

        emailView.doneCallback = {
            email = it
            viewModel.checkHasRegister(it)
        }
        pwdView.loginCallback = { viewModel.pwdLogin(email, it) }
        pwdView.forgetPwdCallback = { viewModel.sendMsgCode(email) }
        pwdView.backCallback = { showPage(emailView) }
        // Registering (a new address) or resetting (a forgotten password) both log in.
        setPwdView.loginCallback = { pwd, code -> viewModel.setPwdAndLogin(!hasRegister, pwd, code, email) }
        setPwdView.resendCallback = { viewModel.sendMsgCode(email) }
        setPwdView.backCallback = { showPage(if (hasRegister) pwdView else emailView) }
    }

    override fun onPostInit() {
        viewModel.hasRegistered.observe(viewLifecycleOwner) { registered ->
            hasRegister = registered
            if (registered) {
                pwdView.setEmail(email)
                showPage(pwdView)
            } else {
                viewModel.sendMsgCode(email)
            }
        }
        viewModel.msgCodeSent.observe(viewLifecycleOwner) {
            setPwdView.setEmail(email)
            setPwdView.setHasRegister(hasRegister)
            showPage(setPwdView)
            // A new code starts the 60 s wait before the next one can be asked for.
            setPwdView.resetCountdown()
            setPwdView.countdownIng = true
            setPwdView.updateCountdown()
        }
    }

    /** Focus moves into the new page before the old one hides, so it never falls back to the tabs. */
    private fun showPage(page: View) {
        page.setVisible(true)
        page.requestFocus()
        for (view in listOf(emailView, pwdView, setPwdView)) {
            if (view != page) view.setVisible(false)
        }
    }
}

/*
 * Asks for the password for an email shown read-only, and routes the three buttons to
 * loginCallback, forgetPwdCallback and backCallback. While the password field has focus, all three
 * buttons are unfocusable, so D-pad moves cannot drift onto them. DPAD_DOWN in the field is the
 * way out: it re-enables the login button and moves focus there.
 */
package com.tv.overseas.hltv.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import app.core.ToastUtils
import com.ralredor.scale.ScaleButton
import com.ralredor.scale.ScaleConstraintLayout
import com.ralredor.scale.ScaleEditView
import com.ralredor.scale.ScaleTextView
import com.tv.overseas.hltv.user.R

class LoginInputPwdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScaleConstraintLayout(context, attrs, defStyleAttr) {

    private val editPwd: ScaleEditView by lazy { findViewById(R.id.edit_pwd) }
    private val tvEmail: ScaleTextView by lazy { findViewById(R.id.tv_email) }
    private val btnLogin: ScaleButton by lazy { findViewById(R.id.btn_login) }
    private val btnForgetPwd: ScaleButton by lazy { findViewById(R.id.btn_forget_pwd) }
    private val btnBack: ScaleButton by lazy { findViewById(R.id.btn_back) }
    var loginCallback: ((String) -> Unit)? = null
    var forgetPwdCallback: (() -> Unit)? = null
    var backCallback: (() -> Unit)? = null

    init {
        LayoutInflater.from(this.context).inflate(R.layout.view_login_input_pwd, this, true)
        editPwd.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (editPwd.text.toString().length == editPwd.selectionEnd) {
                        return@setOnKeyListener true
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // The focus listener below has just made this button unfocusable, so it must
                    // be re-enabled before requestFocus can succeed. The other two buttons become
                    // focusable again when the field loses focus as a result.
                    btnLogin.isFocusable = true
                    btnLogin.requestFocus()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
        editPwd.setOnFocusChangeListener { v, hasFocus ->
            btnLogin.isFocusable = !hasFocus
            btnBack.isFocusable = !hasFocus
            btnForgetPwd.isFocusable = !hasFocus
        }
        btnBack.setOnClickListener {
            backCallback?.invoke()
        }
        btnForgetPwd.setOnClickListener {
            forgetPwdCallback?.invoke()
        }
        btnLogin.setOnClickListener {
            // Only emptiness after trimming is checked, so a whitespace-only entry is rejected.
            // The value passed on is the trimmed one.
            val pwd = editPwd.text.toString().trim()
            if (pwd.isEmpty()) {
                ToastUtils.show("请输入正确的密码")
                return@setOnClickListener
            }

            loginCallback?.invoke(pwd)
        }

    }

    /**
     * Only sets the label; a null clears the shown text.
     */
    fun setEmail(email: String?) {
        tvEmail.text = email
    }
}

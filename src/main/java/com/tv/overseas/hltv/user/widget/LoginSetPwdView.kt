/*
 * Collects a new password, its confirmation and a verification code for the email shown on the
 * label, and passes the password and code to loginCallback once the login button's checks pass.
 * Resending is throttled by a one-second countdown driven by postDelayed. updateCountdown starts
 * or continues it, countdownTask advances elapsedSeconds and calls back into updateCountdown, and
 * resetCountdown stops it and allows resending again. Focusing any input makes the buttons
 * unfocusable, and DPAD_DOWN in the code field leads to the login button.
 */
package com.tv.overseas.hltv.user.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core.RegexUtils
import app.core.ToastUtils
import com.ralredor.scale.ScaleButton
import com.ralredor.scale.ScaleConstraintLayout
import com.ralredor.scale.ScaleEditView
import com.ralredor.scale.ScaleTextView
import com.tv.overseas.hltv.user.R

class LoginSetPwdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScaleConstraintLayout(context, attrs, defStyleAttr) {

    private val editPwd: ScaleEditView by lazy { findViewById(R.id.edit_pwd) }
    private val editAgainPwd: ScaleEditView by lazy { findViewById(R.id.edit_again_pwd) }
    private val editMsgCode: ScaleEditView by lazy { findViewById(R.id.edit_msg_code) }
    private val tvEmail: ScaleTextView by lazy { findViewById(R.id.tv_email) }
    private val tvSendMsgSuccessTips: ScaleTextView by lazy { findViewById(R.id.tv_send_msg_success_tips) }
    private val btnLogin: ScaleButton by lazy { findViewById(R.id.btn_login) }
    private val btnResend: ScaleButton by lazy { findViewById(R.id.btn_resend) }

    private val btnBack: ScaleButton by lazy { findViewById(R.id.btn_back) }

    var loginCallback: ((String, String) -> Unit)? = null
    var resendCallback: (() -> Unit)? = null
    var backCallback: (() -> Unit)? = null

    /**是否开始倒计时*/
    var countdownIng = false

    /**倒计时结束*/
    private val countdownSeconds = 60

    /**是否可以重新发送验证码*/
    private var canResend = true

    /**倒计时已经过秒*/
    private var elapsedSeconds = 0

    /**
     * Removes any pending tick first, so a stopped countdown cannot fire once more and overwrite
     * the button text. It also serves as the end of a finished countdown.
     */
    fun resetCountdown() {
        removeCallbacks(countdownTask)
        elapsedSeconds = 0
        canResend = true
        countdownIng = false
        btnResend.text = "重新发送"
    }

    private val countdownTask = Runnable {
        elapsedSeconds++
        updateCountdown()
    }


    @SuppressLint("SetTextI18n")
    fun updateCountdown() {
        if (elapsedSeconds >= countdownSeconds) {
            resetCountdown()
        } else {
            canResend = false
            btnResend.text = "${countdownSeconds - elapsedSeconds}s" + "后可重发"
            postDelayed(countdownTask, 1000)
        }
    }

    fun setButtonsFocusable(focusable: Boolean) {
        btnLogin.isFocusable = focusable
        btnResend.isFocusable = focusable
        btnBack.isFocusable = focusable
    }

    /**
     * Drops the pending tick so the posted runnable stops running once the view is detached. The
     * counter keeps its value.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(countdownTask)
    }

    /**
     * This callback runs only when this view is itself inflated from layout XML, so a view built
     * in code gets no focus listeners on its inputs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        editPwd.onFocusChangeListener = focusChangeListener
        editAgainPwd.onFocusChangeListener = focusChangeListener
        editMsgCode.onFocusChangeListener = focusChangeListener
    }

    /**
     * Shared by all three inputs. Moving between two inputs fires the loss on one and then the
     * gain on the other, so the buttons end up unfocusable. They become focusable again only when
     * focus leaves the inputs.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        setButtonsFocusable(!hasFocus)
    }

    init {
        LayoutInflater.from(this.context).inflate(R.layout.view_login_set_pwd, this, true)
        editPwd.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (editPwd.text.toString().length == editPwd.selectionEnd) {
                        return@setOnKeyListener true
                    }
                }
            }

            return@setOnKeyListener false
        }
        editAgainPwd.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (editAgainPwd.text.toString().length == editAgainPwd.selectionEnd) {
                        return@setOnKeyListener true
                    }
                }
            }

            return@setOnKeyListener false
        }
        editMsgCode.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (editMsgCode.text.toString().length == editMsgCode.selectionEnd) {
                        return@setOnKeyListener true
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // The buttons were unfocusable while this field held focus, so they are
                    // re-enabled before the login button is asked to take focus.
                    setButtonsFocusable(true)
                    btnLogin.requestFocus()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
        btnLogin.setOnClickListener {
            val pwd = editPwd.text.toString().trim()
            val againPwd = editAgainPwd.text.toString().trim()

            if (pwd.isEmpty() || againPwd.isEmpty()) {
                ToastUtils.show("密码不能为空")
                return@setOnClickListener
            }

            // The checks stop at the first failure, in this order: empty, shorter than 8,
            // RegexUtils.isPassword, mismatch, then code length. A 7-character pair that also
            // mismatches therefore reports only the length error.
            if (pwd.length < 8) {
                ToastUtils.show("密码至少8位")
                return@setOnClickListener
            }

            if (!RegexUtils.isPassword(pwd)) {
                ToastUtils.show("密码格式有误，请重新设置")
                return@setOnClickListener
            }

            if (pwd != againPwd) {
                ToastUtils.show("两次输入的密码不一致,请重新输入")
                return@setOnClickListener
            }

            val msgCode = editMsgCode.text.toString().trim()
            // Only the length is checked; any six characters pass here.
            if (msgCode.length != 6) {
                ToastUtils.show("验证码错误，请重新输入!")
                return@setOnClickListener
            }

            loginCallback?.invoke(pwd, msgCode)
        }

        btnBack.setOnClickListener {
            backCallback?.invoke()
        }

        btnResend.setOnClickListener {
            // canResend is false from the first countdown step until the countdown ends. The click
            // itself does not start the countdown.
            if (!canResend) {
                ToastUtils.show("发送频繁，请稍后再试!")
                return@setOnClickListener
            }
            resendCallback?.invoke()
        }
    }

    fun setEmail(email: String?) {
        tvEmail.text = email
    }

    fun setHasRegister(b: Boolean) {
        if (b) {
            btnLogin.text = "登录"
        } else {
            btnLogin.text = "创建账户并登录"
        }
    }
}

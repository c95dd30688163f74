/*
 * Collects an email address in a vertical layout inflated from view_login_input_email and hands it
 * to doneCallback when the keyboard's editor action fires. The editor-action listener is the only
 * path to doneCallback. It rejects empty text and text that RegexUtils.isEmail refuses, each with
 * a toast, and hides the keyboard only after a successful hand-off.
 */
package com.tv.overseas.hltv.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.core.DeviceInfo
import app.core.RegexUtils
import app.core.ToastUtils
import com.ralredor.scale.ScaleEditView
import com.ralredor.scale.ScaleLinearLayout
import com.tv.overseas.hltv.user.R

class LoginInputEmailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScaleLinearLayout(context, attrs, defStyleAttr) {

    private val editEmail: ScaleEditView by lazy { findViewById(R.id.edit_email) }
    /**
     * Receives the validated address. If it is null, a valid submission still hides the keyboard
     * but reports nothing.
     */
    var doneCallback: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(this.context).inflate(R.layout.view_login_input_email, this, true)
        orientation = LinearLayout.VERTICAL
        // Consume DPAD_RIGHT when the cursor is at the end so focus stays in the field
        editEmail.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // A selectionEnd equal to the text length means the cursor is at the end, for
                    // example position 6 in a six-character address. At any other position the key
                    // moves the cursor normally.
                    if (editEmail.text.toString().length == editEmail.selectionEnd) {
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }

        editEmail.setOnEditorActionListener { _, i, event ->
            var isDone = false
            when (i) {
                // Every listed action is treated as a submit, including IME_NULL, which arrives
                // for a hardware Enter key. Any other action code returns false so the system
                // handles it.
                EditorInfo.IME_NULL,
                EditorInfo.IME_ACTION_UNSPECIFIED,
                EditorInfo.IME_ACTION_NONE,
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_PREVIOUS,
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT -> {
                    isDone = true
                    // When Enter comes as a key event, both its down and up halves reach this
                    // listener. Returning true on the up half without validating stops one press
                    // from submitting twice.
                    if (event != null && event.action == KeyEvent.ACTION_UP) {
                        return@setOnEditorActionListener isDone
                    }

                    val email = editEmail.text.toString()
                    if (email.isEmpty()) {
                        ToastUtils.show("请输入正确的邮箱")
                        return@setOnEditorActionListener isDone
                    }

                    if (!RegexUtils.isEmail(email)) {
                        ToastUtils.show("邮箱格式有误")
                        return@setOnEditorActionListener isDone
                    }

                    doneCallback?.invoke(email)

                    DeviceInfo.hideKeyboard(context, editEmail)
                }
            }

            return@setOnEditorActionListener isDone
        }
    }

}

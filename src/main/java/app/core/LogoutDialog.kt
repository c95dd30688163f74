/*
 * A dialog fragment that shows the logout layout and wires its two buttons. Each button closes the
 * dialog and then tells the listener, if one is set, which button was pressed. newInstance applies
 * the dialog theme, so creating the dialog through the plain constructor leaves the style unset.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tv.overseas.hltv.user.R

/**
 * Asks whether to log out; the listener hears the answer. Focus starts on cancel.
 */
class LogoutDialog : BaseDialogFragment() {

    interface Listener {
        fun onConfirm()

        fun cancel()
    }

    /**
     * While this is null, both buttons still close the dialog but report nothing.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_logout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirmButton = view.findViewById<View>(R.id.btn_confirm)
        val cancelButton = view.findViewById<View>(R.id.btn_cancel)
        confirmButton.setOnClickListener {
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
            // where plain dismiss would throw; the listener runs after the dialog is closed.
            dismissAllowingStateLoss()
            listener?.onConfirm()
        }
        cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.cancel()
        }
        cancelButton.requestFocus()
    }

    companion object {
        fun newInstance(): LogoutDialog {
            return LogoutDialog().also {
                // The style must be set before the dialog is shown, so it is set here as the
                // dialog is created.
                it.setStyle(DialogFragment.STYLE_NORMAL, R.style.ExitFullScreenDialogTheme)
            }
        }
    }
}

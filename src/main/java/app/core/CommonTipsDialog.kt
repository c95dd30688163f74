/*
 * Keeps the title, question and button texts in fields set before the view is made. onCreateView
 * copies them into the inflated layout once, so a setter called afterwards does not change a
 * dialog already shown. setListener wraps a Listener as an OnDialogClickListener, and both setters
 * share one slot, so whichever is called last wins.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Asks the user to confirm: an optional title, the question and two buttons. Either button closes
 * the dialog, then the listener hears which one was pressed.
 */
open class CommonTipsDialog : BaseDialogFragment() {

    interface OnDialogClickListener {
        fun onCancelClicked()
        fun onConfirmClicked()
    }

    interface Listener {
        fun onCancel()
        fun onConfirm()
    }

    private var title = ""
    private var content = ""
    /**
     * Default button labels, used unless setConfirmText or setCancelText replaces them before the
     * view is created.
     */
    private var confirmText = "确定"
    private var cancelText = "取消"
    private var clickListener: OnDialogClickListener? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setConfirmText(text: String) {
        confirmText = text
    }

    fun setCancelText(text: String) {
        cancelText = text
    }

    fun setOnDialogClickListener(listener: OnDialogClickListener) {
        clickListener = listener
    }

    fun setListener(listener: Listener) {
        // Adapts the two-method Listener and replaces any OnDialogClickListener set earlier.
        clickListener = object : OnDialogClickListener {
            override fun onCancelClicked() = listener.onCancel()

            override fun onConfirmClicked() = listener.onConfirm()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_common_tips, container, false)
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        titleView.text = title
        // The title view is shown only for a non-empty title, so an empty one leaves just the
        // question and buttons.
        titleView.setVisible(title.isNotEmpty())
        view.findViewById<TextView>(R.id.tv_content).text = content
        val confirm = view.findViewById<TextView>(R.id.confirm_button)
        confirm.text = confirmText
        confirm.setOnClickListener {
            // Dismisses first and then calls the listener, so a listener that opens another dialog
            // does so while this one is closing. With no listener, the button only closes the
            // dialog.
            dismissAllowingStateLoss()
            clickListener?.onConfirmClicked()
        }
        val cancel = view.findViewById<TextView>(R.id.cancel_button)
        cancel.text = cancelText
        cancel.setOnClickListener {
            dismissAllowingStateLoss()
            clickListener?.onCancelClicked()
        }
        // Confirm takes the initial focus, so pressing OK straight away confirms.
        confirm.requestFocus()
        return view
    }

    companion object {
        fun newInstance() = CommonTipsDialog()
    }
}

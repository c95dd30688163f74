package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager

/**
 * Shown instead of the player while the current tab is intercepted: confirm opens the tab's
 * target, cancel only closes the dialog.
 */
class InterceptionDialog : BaseDialogFragment() {

    abstract class Callback {
        open fun onCancelClicked() {}
        open fun onConfirmClicked() {}
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_common_tips, container, false)
        view.findViewById<View>(R.id.tv_title).setVisible(false)
        view.findViewById<TextView>(R.id.tv_content).text = "当前内容暂不支持在此播放，是否前往观看？"
        val confirm = view.findViewById<TextView>(R.id.confirm_button)
        confirm.text = "前往"
        confirm.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onConfirmClicked()
        }
        val cancel = view.findViewById<TextView>(R.id.cancel_button)
        cancel.text = "取消"
        cancel.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onCancelClicked()
        }
        confirm.requestFocus()
        return view
    }
}

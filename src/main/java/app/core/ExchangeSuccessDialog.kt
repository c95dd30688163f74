package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager

/**
 * Tells the user that points were exchanged for VIP; its one button closes it.
 */
class ExchangeSuccessDialog : BaseDialogFragment() {

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_common_tips, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = "兑换成功"
        view.findViewById<TextView>(R.id.tv_content).text = "VIP会员权益已到账"
        view.findViewById<View>(R.id.cancel_button).setVisible(false)
        val confirm = view.findViewById<TextView>(R.id.confirm_button)
        confirm.text = "我知道了"
        confirm.setOnClickListener { dismissAllowingStateLoss() }
        confirm.requestFocus()
        return view
    }
}

package app.core

import android.os.Bundle
import android.view.View

/**
 * Tells the user that points were exchanged for VIP; its one button closes it.
 */
class ExchangeSuccessDialog : CommonTipsDialog() {

    init {
        setTitle("兑换成功")
        setContent("VIP会员权益已到账")
        setConfirmText("我知道了")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.cancel_button).setVisible(false)
    }
}

/*
 * Shows a QR code and its text for a URL taken from the intent, with the bitmap generated once in
 * initView.
 */
package com.tv.overseas.hltv.user.exchange

import by.kirich1409.viewbindingdelegate.viewBinding
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.user.R
import app.core.QrPanelBinding
import app.core.QrUtil

/**
 * 扫码界面
 */
class JfQrCodeActivity : BaseKtActivity(R.layout.activity_jf_qr_code) {

    private val mBinding by viewBinding(QrPanelBinding::bind)
    /**
     * A missing extra or a null intent gives an empty string, which is still shown and passed to
     * the generator.
     */
    private val qrCodeUrl by lazy {
        intent?.getStringExtra("user/jfQrCodeUrl") ?: ""
    }

    override fun initView() {

        mBinding.urlText.text = qrCodeUrl
        //二维码生成
        val qrBitmap = QrUtil.createQrCode(qrCodeUrl)
        mBinding.qrCodeImage.setImageBitmap(qrBitmap)
    }
}

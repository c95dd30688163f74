/*
 * Shows a QR code for a download URL. If AppContext already holds qrCodeUrl, the code is drawn at
 * once at size 320. Otherwise the URL config is fetched, each non-empty address is stored into
 * AppContext, and the code is drawn from the android address.
 */
package com.tv.overseas.hltv.user.mobile

import android.os.Bundle
import app.core.AppContext
import app.core.QrCodeUtils
import com.ralredor.scale.ScaleImageView
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.model.bean.AppConfigUrlData
import com.tv.overseas.hltv.common.model.repository.DataCallback
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository
import com.tv.overseas.hltv.user.R

class MobileGuideActivity : BaseKtActivity(R.layout.user_activity_mobile_guide) {

    /**
     * Looked up on first use, which is in loadQrCode after super.onCreate.
     */
    private val qrCodeImage: ScaleImageView by lazy { findViewById<ScaleImageView>(R.id.iv_qr_code) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadQrCode()
    }


    private fun loadQrCode() {
        // A null or empty cached URL both trigger the network fetch.
        if (AppContext.get().qrCodeUrl.isNullOrEmpty()) {
            fetchQrConfig()
        } else {
            val createQrBitmap = QrCodeUtils.createQrBitmap(AppContext.get().qrCodeUrl, 320)
            qrCodeImage.setImageBitmap(createQrBitmap)
        }
    }

    private fun fetchQrConfig() {
        ULiveTvDataRepository.getInstance()
            .getUrlConfig(object : DataCallback<AppConfigUrlData> {
                override fun onSuccess(appConfigUrl: AppConfigUrlData?) {
                    // Each address is stored only when non-null and non-empty, so a blank reply
                    // keeps any earlier value.
                    if (appConfigUrl?.dianbo != null && appConfigUrl.dianbo.isNotEmpty()) {
                        AppContext.get().dianboUrl = appConfigUrl.dianbo
                    }
                    if (appConfigUrl?.zhibo != null && appConfigUrl.zhibo.isNotEmpty()) {
                        AppContext.get().zhiboUrl = appConfigUrl.zhibo
                    }
                    if (appConfigUrl?.android != null && appConfigUrl.android.isNotEmpty()) {
                        AppContext.get().androidUrl = appConfigUrl.android
                        val createQrBitmap =
                            QrCodeUtils.createQrBitmap(appConfigUrl.android, 320)
                        // With no android address in the reply, the image stays empty.
                        qrCodeImage.setImageBitmap(
                            createQrBitmap
                        )
                    }
                }

                // On failure the image stays empty, and nothing retries.
                override fun onFail(code: Int, msg: String) {
                }
            })
    }
}

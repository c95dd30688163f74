/*
 * Shows the VIP purchase screen: goods load into a focusable grid, and focusing a goods item asks
 * VipViewModel for an order whose payment link is drawn as a QR code. Results come back through
 * three LiveData streams observed in observeData, which fill the grid, set the QR image and, on
 * payment, refresh VIP info and close the screen. Fields such as selectedGoods, orderReady, paid
 * and orderId record the session so that reportQuit can send a vip_quit analytics event when the
 * activity is destroyed. Login state decides whether the no-login overlay shows.
 */
package com.tv.overseas.hltv.user.vip

import android.graphics.Color
import androidx.lifecycle.ViewModelLazy
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.bean.OrderInfo
import com.tv.overseas.hltv.common.bean.VipGoodsData
import com.tv.overseas.hltv.common.loading.PagLoadingView
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.databinding.ActivityVipBinding
import app.core.AppConfig2
import app.core.AppContext
import app.core.Analytics2
import app.core.BasePresenter
import app.core.BindingDelegates
import app.core.BindingUtils
import androidx.core.content.ContextCompat
import app.core.GridBridgeAdapter
import app.core.ItemListAdapter
import app.core.LoginNavigator
import app.core.QrCodeUtils
import app.core.ScreenScaler
import app.core.SelectUtils
import app.core.ToastHelper
import app.core.VipGoodsAdapter
import app.core.VipStatusTips
import app.core.VipViewModel
import app.core.setVisible
import java.util.HashMap

class VipActivity : BaseKtActivity(R.layout.activity_vip) {

    /**
     * Goods item that last gained focus; its pDesc becomes package_type in the quit report, or 未知
     * if nothing was focused.
     */
    private var selectedGoods: VipGoodsData? = null
    /**
     * orderReady and paid become the order_status and pay_status values in reportQuit; orderReady
     * goes back to false whenever an order comes back null.
     */
    private var orderReady = false
    private var paid = false
    /**
     * Id of the current order, reset to an empty string when order creation returns null.
     */
    private var orderId: String? = ""
    /**
     * Set with the current time in milliseconds whenever order info comes back null.
     */
    private var orderDebugMessage: String = ""

    /**
     * Intent extras are read on first access; a missing extra or a null intent gives an empty
     * string.
     */
    private val fromResourceName: String by lazy { intent?.getStringExtra("resource_name") ?: "" }
    private val fromResourceId: String by lazy { intent?.getStringExtra("resource_id") ?: "" }
    private val from: String by lazy { intent?.getStringExtra("from") ?: "" }

    private var goodsAdapter: ItemListAdapter? = null
    private val mBinding: ActivityVipBinding by BindingDelegates.activityBinding(
        this,
        BindingUtils.emptyCallback(),
        VipBindingProvider()
    )

    /**
     * Created on first access and kept in this activity's ViewModelStore with the default factory;
     * the null producer makes CreationExtrasProvider fall back to the activity's default extras.
     */
    private val vipViewModel: VipViewModel by ViewModelLazy(
        VipViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )
    private var isFirstResume = true

    override fun getLoadingView(): PagLoadingView = mBinding.loadView

    override fun getBaseViewModel(): VipViewModel = vipViewModel

    override fun initData() {
        // Goods arrive later through goodsLiveData and are handled by onGoodsLoaded.
        vipViewModel.loadGoods()
    }

    override fun onDestroy() {
        // The quit event is sent before super.onDestroy, so it reads the current selection, order
        // and payment state; release runs only after the superclass teardown.
        reportQuit()
        val config = AppConfig2
        config.cancelTimer()
        super.onDestroy()
        config.release()
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because initView already refreshed user info; later
        // resumes, such as returning from login, hide the no-login view.
        if (AppContext.getInstance().isLogin() && !isFirstResume) {
            refreshUserInfo()
            mBinding.noLoginView.setVisible(false)
            mBinding.goodsGridView.requestFocus()
        }
        // Cleared after every resume, including the first, so only later resumes refresh the user
        // info.
        isFirstResume = false
    }

    override fun initView() {
        mBinding.goodsGridView.setVerticalSpacing(ScreenScaler.getDefault().scaleHeight(26))
        val adapter: BasePresenter = VipGoodsAdapter()
        // Every focus gain creates a new order, so moving across the grid requests one order per
        // item that is focused.
        adapter.setOnItemFocusChangeListener { _, item, isSelected ->
            if (isSelected) {
                selectedGoods = item as VipGoodsData
                // Clears the previous QR code so an old payment link is not shown while the new
                // order is pending.
                mBinding.ivQrCode.setImageResource(0)
                val goodsData = selectedGoods
                vipViewModel.createOrder(goodsData?.pCode)
            }
        }
        goodsAdapter = ItemListAdapter(adapter)
        mBinding.goodsGridView.setOverstepBorderListener { _, _, _ -> true }
        mBinding.goodsGridView.setAdapter(GridBridgeAdapter(goodsAdapter))
        AppConfig2.refreshVipInfo()
        refreshUserInfo()
    }

    override fun observeData() {
        vipViewModel.goodsLiveData.observe(this) { list -> onGoodsLoaded(list) }
        vipViewModel.orderLiveData.observe(this) { info -> onOrderInfoChanged(info) }
        vipViewModel.payStatusLiveData.observe(this) { success -> onPaymentSuccess(success) }
    }

    private fun onGoodsLoaded(list: List<VipGoodsData>?) {
        // A null or empty list leaves the grid and the no-login overlay unchanged.
        if (list.isNullOrEmpty()) return
        goodsAdapter?.setItems(list)
        // Logged-in users get focus on the grid; other users see the no-login overlay with focus
        // on its login button.
        if (AppContext.getInstance().isLogin()) {
            mBinding.goodsGridView.requestFocus()
            mBinding.noLoginView.setVisible(false)
        } else {
            showNoLoginView()
        }
    }

    private fun onOrderInfoChanged(info: OrderInfo?) {
        // A null order shows the error QR image and clears order state, so a later quit report
        // records order_status 失败 and an empty order_id.
        if (info == null) {
            mBinding.ivQrCode.setImageResource(R.drawable.ic_common_qr_code_load_error)
            orderDebugMessage = "orderInfo is null time=${System.currentTimeMillis()}"
            orderReady = false
            orderId = ""
            return
        }
        orderReady = true
        // The encoded link is picked by SelectUtils.select from info.data and info.url, keyed on
        // vipAutoRefresh.
        val payUrl = SelectUtils.select(vipViewModel.vipAutoRefresh, info.data, info.url)
        mBinding.ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(payUrl))
        orderId = info.orderId
    }

    private fun onPaymentSuccess(success: Boolean?) {
        // Marks the session paid, so the quit report sent from onDestroy after finish shows
        // pay_status 成功; VIP info is flagged and refreshed before the screen closes.
        paid = true
        val config = AppConfig2
        config.setNeedRefresh(true)
        config.refreshVipInfo()
        config.cancelTimer()
        ToastHelper.show("支付成功")
        finish()
    }

    private fun reportQuit(errorMsg: String? = "") {
        // Missing values fall back: package_type to 未知, payment_type to 扫码 when select gives null,
        // and order_id and error_msg to empty strings.
        val params = HashMap<String, String>().apply {
            put("package_type", selectedGoods?.pDesc ?: "未知")
            put(
                "payment_type",
                SelectUtils.select(vipViewModel.vipAutoRefresh, "马来", "支付宝微信") ?: "扫码"
            )
            put("order_status", if (orderReady) "成功" else "失败")
            put("pay_status", if (paid) "成功" else "失败")
            put("sources_id", fromResourceId)
            put("sources_name", fromResourceName)
            put("order_id", orderId ?: "")
            put("error_msg", errorMsg ?: "")
            put("user_type", "${AppConfig2.getUserType()}")
        }
        Analytics2.report("vip_quit", params)
    }

    private fun refreshUserInfo() {
        // Logged-out users see fixed placeholder texts, and the VIP text colour is left unchanged.
        if (!AppContext.getInstance().isLogin()) {
            mBinding.tvUserName.setText("未登录")
            mBinding.tvVipInfo.setText("TV端首次登录免费领VIP")
            return
        }
        mBinding.tvVipInfo.setText(VipStatusTips.getVipExpiryTip())
        mBinding.tvUserName.setText(AppContext.getInstance().getNickName())
        val config = AppConfig2
        // d is expireTime minus openTime; a negative span turns the VIP text green.
        val d = config.getExpireTime() - config.getOpenTime()
        if (d >= 0L) {
            // With a positive openTime and a span of at most 365 days at 86400 per day, the text
            // turns white_60. For example, d = 31536000 is exactly 365 days and is recoloured,
            // while 31622400 is 366 days and returns early. An openTime of zero or less leaves the
            // colour unchanged.
            if (config.getOpenTime() > 0L) {
                // 时长超过 365 天时不修改颜色
                if (d * 1.0f / 86400 > 365.0f) {
                    return
                }
                mBinding.tvVipInfo.setTextColor(ContextCompat.getColor(this, R.color.white_60))
            }
        } else {
            mBinding.tvVipInfo.setTextColor(Color.parseColor("#6BC97C"))
        }
    }

    private fun showNoLoginView() {
        mBinding.noLoginView.setVisible(true)
        mBinding.btnLogin.requestFocus()
        // Key code 4 finishes the screen, a key-down (action 0) of 23 or 66 opens login, and every
        // other key is consumed by returning true.
        mBinding.btnLogin.setOnKeyListener { _, keyCode, event ->
            if (keyCode == 4) {
                finish()
                true
            } else if (event.action == 0 && (keyCode == 23 || keyCode == 66)) {
                LoginNavigator.navigateToLogin("会员页", from, this)
                true
            } else {
                true
            }
        }
    }

    companion object
}

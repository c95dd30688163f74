/*
 * Drives a VIP purchase screen: it loads goods once into a shared holder, creates a QR-code order
 * from given content, then polls that order's pay status and schedules a fresh order after some
 * minutes. Three job fields hold these tasks, and createOrder cancels all three before starting,
 * so a new order replaces any earlier cycle. Results reach the UI through three single-event
 * LiveData fields, where a null order means creation failed.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.common.bean.OrderInfo
import com.tv.overseas.hltv.common.bean.PayRecyclerParam
import com.tv.overseas.hltv.common.bean.VipGoodsData
import com.tv.overseas.hltv.user.bean.VipQrCodeParam
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipViewModel : BaseKViewModel() {
    val goodsLiveData = SingleEventLiveData<List<VipGoodsData>?>()
    val orderLiveData = SingleEventLiveData<OrderInfo?>()
    val payStatusLiveData = SingleEventLiveData<Boolean>()

    var autoRefreshJob: Job? = null // 二维码自动刷新
    var createOrderJob: Job? = null // 创建订单任务
    var payResultJob: Job? = null // 支付结果查询任务
    /**
     * Last non-empty content passed to createOrder.
     */
    var qrCodeContent = ""
    /**
     * Read at each order creation to pick the endpoint and the refresh interval.
     */
    var vipAutoRefresh = false

    // 刷新二维码
    fun createOrder(content: String?) {
        // Null or empty content is ignored, leaving any running cycle untouched.
        if (content.isNullOrEmpty()) return
        qrCodeContent = content
        showLoading()
        // Cancelling all three stops a stale poll or timer from the previous order firing
        // alongside the new one.
        createOrderJob?.cancel()
        payResultJob?.cancel()
        autoRefreshJob?.cancel()
        // Any exception in the order job lands here; failure handling is relaunched on Main to
        // update the UI, and it also hides the loading state that the skipped hideLoading below
        // would have hidden.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            viewModelScope.launch(Dispatchers.Main) {
                onCreateOrderFailed()
            }
        }
        createOrderJob = viewModelScope.launch(exceptionHandler) {
            delay(1000)
            val sign = SignUtils.sign(content)
            val response = withContext(Dispatchers.Default) {
                val api = ApiUtils.api
                // The flag selects the cools order endpoint with an extra argument of 5; otherwise
                // the plain QR-code order is requested.
                if (vipAutoRefresh) {
                    val vipApiCodeResponse =
                        api.createCoolsOrder(ApiUtils.toRequestBody(VipQrCodeParam(content, sign, 5)))
                    vipApiCodeResponse
                } else {
                    val param = VipQrCodeParam(content, sign)
                    api.createQrcodeOrder(ApiUtils.toRequestBody(param))
                }
            }
            if (response.isSuccess) {
                val orderInfo = response.data
                if (orderInfo == null) {
                    onCreateOrderFailed()
                } else {
                    // Publishing the order comes first, then payment polling and the refresh timer
                    // start for it.
                    orderLiveData.setValue(orderInfo)
                    recyclerPayResult(orderInfo.orderId)
                    autoRefreshQrCode(content)
                }
            } else {
                onCreateOrderFailed()
            }
            hideLoading()
        }
    }

    // 计划任务，N分钟后自动刷新二维码
    private fun autoRefreshQrCode(content: String?) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
        autoRefreshJob = viewModelScope.launch(exceptionHandler) {
            // refreshMinutes gets the flag, 5 and 3; a null result falls back to 3 minutes.
            val minutes = StringUtils.refreshMinutes(vipAutoRefresh, 5, 3) ?: 3
            // For example, 3 minutes gives 3 * 60 * 1000 = 180000 ms; the Long literal keeps the
            // product a Long.
            delay(minutes * 60 * 1000L)
            // This cancels the timer job it runs in, along with the other two, and starts a new
            // cycle with the same content.
            createOrder(content)
        }
    }

    private fun onCreateOrderFailed() {
        hideLoading()
        // A null order value signals failure to observers.
        orderLiveData.value = null
        ToastUtils.show("创建订单失败，请重试")
    }

    // 加载VIP商品数据
    fun loadGoods() {
        // Goods already in VipGoodsHolder are reused without a request; the holder is only filled
        // once a non-empty product list arrives.
        if (VipGoodsHolder.vipGoods.isEmpty().not()) {
            goodsLiveData.setValue(VipGoodsHolder.vipGoods)
            return
        }
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    return@withContext ApiUtils.api.getGoods()
                }
                if (response.isSuccess) {
                    val goodsBean = response.responseData
                    if (goodsBean == null) {
                        ToastUtils.show("data is null")
                        return@launch
                    }
                    val vipGoods = goodsBean.getProducts()
                    if (vipGoods.isNullOrEmpty()) {
                        ToastUtils.show("goods null")
                        return@launch
                    }
                    VipGoodsHolder.vipGoods.addAll(vipGoods)
                    goodsLiveData.setValue(VipGoodsHolder.vipGoods)
                } else {
                    val code: Int = response.responseCode
                    val msg: String? = response.responseMsg
                    ToastUtils.show(msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.show(e.message)
                }
            }
        }
    }

    // 查询支付结果
    private fun recyclerPayResult(orderId: String?) {
        // No order id means no polling.
        if (orderId.isNullOrEmpty()) return
        val handler = CoroutineExceptionHandler { _, throwable ->
            // 捕获异常
            throwable.printStackTrace()
        }
        val sign = SignUtils.sign(orderId)
        // Replaces any earlier poll, so one order is polled at a time.
        payResultJob?.cancel()
        // An exception ends polling, since the handler only prints it.
        payResultJob = viewModelScope.launch(handler) {
            // Each round waits 5 seconds before querying, so checks repeat every 5 seconds plus
            // request time until paid or cancelled.
            delay(5000)
            val response = withContext(Dispatchers.IO) {
                val api = ApiUtils.api
                val recyclerParam = PayRecyclerParam(orderId, sign)
                val RequestBody = ApiUtils.toRequestBody(recyclerParam)
                api.submitPayResult(RequestBody)
            }
            val result = response.data
            // Only a success response with a non-null result whose result field equals "success"
            // counts as paid; anything else schedules another round.
            if (response.isSuccess && (result != null) && ("success" == result?.result)) {
                payStatusLiveData.setValue(true)
            } else {
                // This cancels the job it runs in, which has nothing left to do, and starts the
                // next round as a new job.
                recyclerPayResult(orderId)
            }
        }
    }
}

/*
 * Drives the points screens: it loads the earnable tasks, the exchange catalogue and the points
 * history from the points API, and spends points on membership. Each call is launched in
 * viewModelScope, makes its request inside withContext(Dispatchers.IO), then writes the outcome to
 * a LiveData back on the main dispatcher, where setting LiveData.value is allowed. Failures appear
 * as text in message, as an empty history list, or, for tasks, as nothing posted at all. An
 * exchange records its outcome in ExchangeStateHolder on every path. Views observe through the
 * getLive accessors, and the shown methods need no call order.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.common.bean.JfDetailBean
import com.tv.overseas.hltv.common.bean.JfExchangeDetail
import com.tv.overseas.hltv.common.bean.JfExchangeVipParam
import com.tv.overseas.hltv.common.bean.JfTaskDetail
import com.tv.overseas.hltv.common.bean.LeftMenuData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExchangeVipViewModel : BaseKViewModel() {
    val message = SingleEventLiveData<String>()
    val exchangeResult = SingleEventLiveData<Boolean>()
    val borderReached = SingleEventLiveData<Boolean>()
    /**
     * These three are private, so only this class sets them; views reach them through the getLive
     * accessors.
     */
    private val detailList = SingleEventLiveData<List<JfDetailBean>>()
    private val exchangeList = SingleEventLiveData<List<JfExchangeDetail>>()
    private val taskList = SingleEventLiveData<List<JfTaskDetail>>()

    /**
     * Builds a new list on each call, with ids 0, 1 and 2 in that order, and only the first entry
     * is created with true.
     */
    fun buildLeftMenu(): ArrayList<LeftMenuData> {
        val arrayList = ArrayList<LeftMenuData>()
        arrayList.add(LeftMenuData("获得积分", 0, true))
        arrayList.add(LeftMenuData("积分兑会员", 1, false))
        arrayList.add(LeftMenuData("积分明细", 2, false))
        return arrayList
    }

    /**
     * Sends only data.id as the request body. A success with a body posts an empty message, which
     * observers take as success. Every other outcome marks data as failed in ExchangeStateHolder
     * and posts text instead: the server message, "data is null", the exception text or the
     * fallback.
     */
    fun exchangeVip(data: JfExchangeDetail) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtils.getPointsApi().exchangePoints(
                        ApiUtils.toRequestBody(
                            JfExchangeVipParam(
                                data.id
                            )
                        )
                    )
                }
                if (response.isSuccess) {
                    response.responseData?.let {
                        message.value = ""
                        ExchangeStateHolder.update(data,true)
                    } ?: run {
                        ExchangeStateHolder.update(data,false)
                        message.value = "data is null"
                    }
                } else {
                    val responseCode = response.responseCode
                    val msg = response.responseMsg
                    ExchangeStateHolder.update(data,false)
                    message.value = msg ?: "兑换失败，请重试"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Writes to ExchangeStateHolder and message both happen on the main thread, as
                // LiveData.value requires.
                withContext(Dispatchers.Main) {
                    ExchangeStateHolder.update(data,false)
                    message.value = e.message ?: "兑换失败，请重试"
                }
            }
        }
    }

    fun getLiveMessage() = message

    fun getLiveExchangeResult() = exchangeResult

    fun getLiveExchangeDetailList() = detailList

    fun getLiveExchangeList() = exchangeList
    /**
     * Fills exchangeList on success. On failure or exception it posts to message instead, and an
     * empty or null error text is replaced by the fallback.
     */
    fun loadJfExchangeList() {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtils.getPointsApi().getExchangeList()
                }
                if (response.isSuccess) {
                    // No list is posted when the call returns no data; a failure or exception
                    // posts a message instead, never "" (which ExchangeFragment reads as success).
                    response.responseData?.let { exchangeList.value = it }
                } else {
                    val responseCode = response.responseCode
                    val msg = response.responseMsg
                    message.value = msg?.takeIf { it.isNotEmpty() } ?: "加载失败，请重试"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    var msg = e.message
                    message.value = msg?.takeIf { it.isNotEmpty() } ?: "加载失败，请重试"
                }
            }
        }
    }

    fun getLiveTaskList() = taskList
    /**
     * A failed response or an exception posts nothing, so taskList keeps whatever value it had
     * before.
     */
    fun getJfTask() {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtils.getPointsApi().getDailyTasks()
                }
                if (response.isSuccess) {
                    response.responseData?.let {
                        // only tasks that are not yet completed are shown
                        var filter = it.filter { task -> !task.isComplete }
                        taskList.value = filter
                    }
                } else {
                    val responseCode = response.responseCode
                    val msg = response.responseMsg
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    var msg = e.message
                }
            }
        }
    }

    /**
     * Every path posts a list, using emptyList() when the body is null, the call fails or it
     * throws. Observers therefore always get a value, and a failure looks the same as an empty
     * history.
     */
    fun loadJfDetailList() {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtils.getPointsApi().getDetailList(Int.MAX_VALUE, 1)
                }
                if (response.isSuccess) {
                    response.responseData?.let {
                        detailList.value = it
                    } ?: run {
                        detailList.value = emptyList()
                    }
                } else {
                    val responseCode = response.responseCode
                    val msg = response.responseMsg
                    detailList.value = emptyList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    var msg = e.message
                    detailList.value = emptyList()
                }
            }
        }
    }
}

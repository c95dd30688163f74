/*
 * Playback helpers: bitrate-to-level mapping, the speed menu built from PlayerSettings.speed, an
 * official-line check, and fire-and-forget history reporting. reportHistoryGlobal starts two
 * independent GlobalScope coroutines that send the same body to two endpoints on Dispatchers.IO.
 * Each coroutine's handle is kept in a top-level var, and exceptions go to ReportExceptionHandler.
 */
package app.core

import com.tv.overseas.hltv.common.bean.VodInfoData
import com.tv.overseas.hltv.common.model.bean.VodSpeedItemBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

var historyReportJob: Job? = null
var historyClearJob: Job? = null

/**
 * Catches exceptions from the report coroutines and only prints their stack traces, so a failed
 * request does not propagate further.
 */
private class ReportExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}

/**
 * 码率区间对应的level:
 * 0-100      10
 * 101-300    20
 * 301-1000   30
 * 其他        50
 */
fun Int.levelForBitrate(): Int {
    // Negative values match none of the ranges and yield 50.
    return when (this) {
        in (0..100) -> 10
        in (101..300) -> 20
        in (301..1000) -> 30
        else -> 50
    }
}

/**
 * Exactly one item is selected only when the stored speed equals one of the six values exactly;
 * any other value leaves all six unselected.
 */
fun getSpeedItems(): List<VodSpeedItemBean> {
    val a5 = PlayerSettings.speed == 0.5f
    val a75 = PlayerSettings.speed == 0.75f
    val a1 = PlayerSettings.speed == 1f
    val a125 = PlayerSettings.speed == 1.25f
    val a15 = PlayerSettings.speed == 1.5f
    val a2 = PlayerSettings.speed == 2.0f

    return listOf(VodSpeedItemBean(0, "0.5X", 0.5f, a5, false),
        VodSpeedItemBean(1, "0.75X", 0.75f, a75, false),
        VodSpeedItemBean(2, "1X", 1f, a1, false),
        VodSpeedItemBean(3, "1.25X", 1.25f, a125, false),
        VodSpeedItemBean(4, "1.5X", 1.5f, a15, true),
        VodSpeedItemBean(5, "2.0X", 2.0f, a2, true))
}

fun reportHistoryGlobal(body: RequestBody) {
    historyReportJob = GlobalScope.launch(ReportExceptionHandler()) {
        withContext(Dispatchers.IO) {
            ApiUtils.getApiService().saveWatchRecord(body)
        }
        // The global var is cleared only if it still points to this coroutine's own Job, so a job
        // from a later call is left in place.
        if (historyReportJob === coroutineContext[Job]) {
            historyReportJob?.cancel()
            historyReportJob = null
        }
    }

    // Runs concurrently with the watch-record coroutine; the two do not wait for each other.
    historyClearJob = GlobalScope.launch(ReportExceptionHandler()) {
        withContext(Dispatchers.IO) {
            ApiUtils.getApiService().savePlayRecord(body)
        }
        if (historyClearJob === coroutineContext[Job]) {
            historyClearJob?.cancel()
            historyClearJob = null
        }
    }
}

/**
 * A null receiver, or a line other than exactly "official", returns false.
 */
fun VodInfoData.Videos?.isOfficialLine(): Boolean {
    return this?.let {
        "official" == it.line
    } == true
}

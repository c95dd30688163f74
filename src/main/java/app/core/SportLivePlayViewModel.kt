/*
 * Loads a sport video detail by id, publishes it through single-event LiveData, and toggles the
 * follow state of that detail. loadVideoDetail caches the fetched detail. toggleCollect depends on
 * that cache and does nothing until a detail has been loaded. refreshScore calls the same detail
 * endpoint but publishes only successful non-null results, on the score channel, and leaves the
 * cache untouched.
 */
package app.core

import android.util.ArrayMap
import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import com.tv.overseas.hltv.sport.bean.SportVideoDetailBean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SportLivePlayViewModel : BaseKViewModel() {
    val detailLiveData = SingleEventLiveData<SportVideoDetailBean?>()
    val scoreLiveData = SingleEventLiveData<SportVideoDetailBean?>()
    val focusLiveData = SingleEventLiveData<Boolean>()
    /**
     * Set only by loadVideoDetail on a successful non-null response; toggleCollect reads and flips
     * its isFocus.
     */
    var detail: SportVideoDetailBean? = null

    fun refreshScore(id: String) {
        viewModelScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) {
                    RaceApiClient.service().getVideoDetail(id)
                }
                // Failed or empty responses publish nothing, so observers keep their previous
                // score.
                if (resp.isSuccess) {
                    resp.responseData?.let {
                        scoreLiveData.value = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    e.message
                }
            }
        }
    }

    fun loadVideoDetail(id: String) {
        viewModelScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) {
                    RaceApiClient.service().getVideoDetail(id)
                }
                if (resp.isSuccess) {
                    // A null payload or a failed response publishes null, so observers can treat
                    // it as a failed load, while the earlier cached detail is kept.
                    if (resp.responseData == null) {
                        detailLiveData.value = null
                    } else {
                        detail = resp.responseData
                        detailLiveData.value = resp.responseData
                    }
                } else {
                    detailLiveData.value = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions also publish null, switching to Main before setting the value.
                withContext(Dispatchers.Main) { detailLiveData.value = null }
            }
        }
    }

    fun toggleCollect(id: String, name: String) {
        val detail = detail
        if (detail == null) return
        // The focus state is captured before launching, so the request choice and the later flip
        // both use this snapshot.
        val focus = detail.isFocus
        // Any exception from the requests ends the coroutine and publishes null on detailLiveData,
        // not on focusLiveData.
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                detailLiveData.value = null
            }
        }
        viewModelScope.launch(handler) {
            val response: ApiCodeResponse<Any> = if (focus) {
                RaceApiClient.service().cancelFocus(id)
            } else {
                RaceApiClient.service().addFocus(id)
            }
            // Only code 0 counts as success; for example, focus true calls cancelFocus, logs
            // match_cancel_focus, then publishes false.
            if (response.code == 0) {
                val map: ArrayMap<String, Any> = ArrayMap()
                map["comp_name"] = name
                Analytics.track(
                    if (!focus) "match_focus" else "match_cancel_focus",
                    map
                )
                FocusManager.instance().refresh()
                // Writes through the property rather than the local copy, so if loadVideoDetail
                // replaced the cache meanwhile, the newer detail is the one updated.
                this@SportLivePlayViewModel.detail!!.isFocus = !focus
                focusLiveData.value = !focus
            }
        }
    }
}

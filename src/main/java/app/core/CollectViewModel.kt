/*
 * Loads one page of collected items on an IO thread and publishes the page through a single-event
 * LiveData. Any error, exception or empty body is published as null. Starting a new load cancels
 * the previous one, so only the latest page request can deliver a result.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.common.model.bean.CollectDataNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectViewModel : BaseKViewModel() {

    val collectData = SingleEventLiveData<CollectDataNew?>()
    private var loadJob: Job? = null

    fun loadCollectVodData(pageNo: Int) {
        // Cancel any running load first so a slower earlier response can't overwrite the result of
        // a newer page.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    // Page size is fixed at five, so pageNo selects the items in blocks of five.
                    ApiUtils.userApi().listCollects(pageNo = pageNo, pageSize = 5)
                }
                if (response.isSuccess) {
                    // A successful response with no body is reported as null, the same as a
                    // failure, so observers cannot tell an empty page from an error.
                    if (response.responseData == null) {
                        collectData.value = null
                    } else {
                        val data = response.responseData as CollectDataNew
                        collectData.value = data
                    }
                } else {
                    response.responseCode
                    response.responseMsg
                    collectData.value = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // LiveData.value must be set on the main thread, so the error result is posted
                // inside a Main context.
                withContext(Dispatchers.Main) {
                    e.message
                    collectData.value = null
                }
            }
        }
    }
}

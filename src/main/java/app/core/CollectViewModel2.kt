/*
 * Loads one page of collected videos on the IO dispatcher and publishes the response data through
 * collectData. A failed response, missing data or any thrown exception publishes null instead.
 * Each call cancels the previous load, so only the newest request can post a value.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.common.model.bean.CollectDataNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectViewModel2 : BaseKViewModel() {

    val collectData = SingleEventLiveData<CollectDataNew>()
    val collectDataBackup = SingleEventLiveData<CollectDataNew>()

    private var loadJob: Job? = null

    fun loadCollectVodData(pageNo: Int) {
        // Cancelling first keeps a slower earlier page request from overwriting a newer result.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    // Page size is fixed at 30 items per request.
                    personalApi.fetchCollectVodData(pageNo, 30)
                }
                if (response.isSuccess) {
                    if (response.responseData == null) {
                        collectData.value = null
                        return@launch
                    }
                    collectData.value = response.responseData
                } else {
                    collectData.value = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    collectData.value = null
                }
            }
        }
    }

    companion object
}

package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.live.bean.LiveCollectParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The full-screen player's favourite toggle: POST /user/zhibo/collect adds the channel, DELETE
 * /user/zhibo/collect removes it. favoriteToggled gets a value for each change the backend made.
 */
class LiveViewModel : BaseKViewModel() {
    @JvmField
    val favoriteState = MutableLiveData<Boolean>()

    @JvmField
    val favoriteToggled = MutableLiveData<Boolean>()

    fun addFavorite(channelId: String) = toggle { LiveApiHolder.liveApi.addCollect(LiveCollectParam(channelId.toInt()).toRequestBody()) }

    fun removeFavorite(channelId: String) = toggle { LiveApiHolder.liveApi.deleteCollect(channelId.toInt()) }

    private fun toggle(call: suspend () -> com.tv.overseas.hltv.network.kt.ApiCodeResponse<Any>) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { call() }
                if (response.isSuccess()) {
                    favoriteToggled.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

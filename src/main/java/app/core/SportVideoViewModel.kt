package app.core

import androidx.lifecycle.LiveData
import com.tv.overseas.hltv.sport.bean.SportVideoDetailBean

/**
 * The replay screen's view model: the live screen's detail and focus calls under the names the
 * replay screen uses.
 */
class SportVideoViewModel : SportLivePlayViewModel() {
    fun loadDetail(id: String) = loadVideoDetail(id)

    fun videoDetail(): LiveData<SportVideoDetailBean?> = detailLiveData

    fun collectState(): LiveData<Boolean> = focusLiveData

    /** Follows the race, or unfollows it when followed. */
    fun subscribe(id: String, name: String) = toggleCollect(id, name)
}

/*
 * Loads the sport home screen in two chained coroutine stages and publishes the results through
 * LiveData. loadBannerData fetches the classify list only while none is cached, then fetches the
 * banner, attaches the cached list to it, and starts loadRaceList. loadRaceList fetches hot races
 * and, for logged-in users, the follow list. showLoading runs once at the start, and the end of
 * the race stage or either stage's exception handler hides it.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.network.kt.ApiCodeResponse
import com.tv.overseas.hltv.sport.bean.SportBannerDate
import com.tv.overseas.hltv.sport.bean.SportClassifyBean
import com.tv.overseas.hltv.sport.bean.SportHomeHotBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SportHomeViewModel : BaseKViewModel(){
    /**
     * Cached across calls. It stays null after a failed or invalid response, so the next
     * loadBannerData requests it again.
     */
    private var classifyInfoList :MutableList<SportClassifyBean.SportClassifyInfo>? =null
    val bannerData = MutableLiveData<SportBannerDate>()
    val loadError = MutableLiveData<Boolean>()
    val hotData = MutableLiveData<SportHomeHotBean>()
    val raceListData = MutableLiveData<SportHomeHotBean>()
    val raceLoadFinished = MutableLiveData<Boolean>()

    fun loadBannerData(){
        // Handles uncaught failures in the banner stage. loadRaceList is then never started, so
        // raceLoadFinished is not set.
        val handler = CoroutineExceptionHandler { _, exception ->
            hideLoading()
            loadError.postValue(true)
            DebugLog.e("CoroutineExceptionHandler got $exception")
        }

        showLoading()

        viewModelScope.launch(handler) {

            // 分类信息只在尚未加载成功时请求
            if (classifyInfoList.isNullOrEmpty()) {
                // Classify errors are caught and become null, so they do not block the banner
                // request.
                val classifyResponse : ApiCodeResponse<SportClassifyBean>? = try {
                    val deferred1 = async {
                        RaceApiClient.service().getClassify()
                    }
                    val response = deferred1.await()
                    DebugLog.d("分类信息原始响应：$response")
                    response
                } catch (e: Exception) {
                    DebugLog.d("加载分类信息失败: ${e.message}")
                    null
                }

                classifyResponse?.let {
                    DebugLog.d("分类信息数据：$it")
                    if (it.code == 0 && it.data != null) {
                        DebugLog.d("分类信息有效数据：${it.data}")
                    } else {
                        DebugLog.d("分类信息无效：code=${it.code}, message=${it.msg}")
                    }
                }

                // Both code 0 and non-null data are required. For example, code 0 with null data
                // still leaves the cache empty.
                classifyInfoList = if (classifyResponse?.code == 0 && classifyResponse.data != null) {
                    classifyResponse.data!!.projectList
                } else {
                    null // 加载失败，标记为空以便下次重试
                }
            }

            val deferred2 = async {
                RaceApiClient.service().getBanner()
            }

            val response2 = deferred2.await()
            // A non-zero code or null data leaves bannerData unchanged, but race loading still
            // goes ahead.
            if (response2.code == 0 && response2.data != null){
                response2.data?.let {
                    it.sportClassifyInfo = classifyInfoList
                    bannerData.value = it
                }
            }
            loadRaceList()
        }
    }

    private fun loadRaceList(){
        val handler = CoroutineExceptionHandler { _, exception ->
            raceLoadFinished.value = false
            hideLoading()
            DebugLog.e("CoroutineExceptionHandler got $exception")
        }
        viewModelScope.launch(handler) {
            val deferred3 = async {
                RaceApiClient.service().getHotRace()
            }

            val response3 = deferred3.await() //热门赛事

            // Each async is awaited at once, so the hot and follow requests run one after the
            // other.
            val response4 = if (getApp().isLoggedIn()) {
                val deferred4 = async {
                    RaceApiClient.service().getRaceFollowUp()
                }
                deferred4.await() //关注列表
            } else null

            if (response3.code == 0 && response3.data != null) {
                hotData.value = response3.data!!
                // Follow results are published only when the hot data is valid. raceLoadFinished
                // becomes true whenever nothing throws, even if a code is non-zero.
                if (response4 != null && response4.code == 0 && response4.data != null) {
                    val data4 = response4.data!!
                    data4.matchItemList?.forEach {
                        it.isCollectedItem = true
                    }
                    raceListData.value = data4
                }
            }
            hideLoading()
            raceLoadFinished.value = true
        }
    }
}

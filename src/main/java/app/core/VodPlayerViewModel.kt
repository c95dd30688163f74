/*
 * Loads a video's details, recommendations and watch history, then picks the starting episode and
 * playback line and publishes them through one-shot LiveData events. loadVodData is the entry
 * point: it starts the recommendation request, fetches details, and only when episodes exist
 * chains to fetchVodHistory, which ends in initPlayback whether the history call succeeds or
 * throws. Line choice in initPlayback, selectEpisode and switchLine depends on login state,
 * whether a line is official, and the history line id. Failed line ids collect in playErrorLineIds
 * so findNextLine can skip them, and selectEpisode clears that list. Favorite add and cancel run
 * as guarded jobs, so a repeat call while one is active is ignored.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.common.bean.QiuPianParam
import com.tv.overseas.hltv.common.bean.VideoRecommendData
import com.tv.overseas.hltv.common.bean.VodInfoData
import com.tv.overseas.hltv.common.model.pagedata.WatchHistory
import com.tv.overseas.hltv.player.bean.CidParams
import com.tv.overseas.hltv.player.bean.IdParams
import com.tv.overseas.hltv.player.bean.VodReportHistoryParams
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 点播播放页面的 ViewModel
 *
 * 集中管理点播播放相关的状态和数据请求：
 * 1. 视频详情数据的加载与线路选择逻辑
 * 2. 播放进度上报及播放历史的获取
 * 3. 推荐视频数据的获取
 * 4. 收藏/取消收藏状态的维护
 */
class VodPlayerViewModel : BaseViewModel() {

    /** 上报标签（t_tag） */
    var reportTag: String = ""

    /** 点播详情数据 */
    var vodInfo = VodInfoData()

    /** 当前观看的剧集 */
    var currentEpisode: VodInfoData.VideoEpisode? = null

    /** 当前播放线路 */
    var currentLine: VodInfoData.Videos? = null

    /** 当前高亮的剧集号（从 1 开始） */
    var episodeNum: Int = 1

    /** 服务端返回的历史播放记录 */
    private var watchHistory: WatchHistory? = null

    /** 剧集列表，初始为 null */
    private var episodes: List<VodInfoData.VideoEpisode>? = null

    /** qiuPian 上报结果 */
    val qiuPianResultEvents = SingleEventLiveData<Boolean>()

    /** 播放错误码通知（1887/1888） */
    val errorCodeEvents = SingleEventLiveData<Int>()

    /** 提示事件码（1892/1893/1895） */
    val toastCodeEvents = SingleEventLiveData<Int>()

    /** 推荐视频数据 */
    val recommendEvents = SingleEventLiveData<VideoRecommendData>()

    /** 当前高亮线路的通知 */
    val currentLineEvents = SingleEventLiveData<VodInfoData.Videos>()

    /** 详情数据加载成功通知 */
    val favoriteEvents = SingleEventLiveData<Boolean>()

    /** 收藏请求 Job，阻止重复执行 */
    private var addCollectJob: Job? = null

    /** 取消收藏请求 Job，阻止重复执行 */
    private var cancelCollectJob: Job? = null

    /** 播放失败的线路 ID 集合 */
    private val playErrorLineIds = ArrayList<Long>()

    /**
     * 标记当前线路播放失败
     */
    fun markPlayError() {
        // The lid list is what findNextLine and its exhaustion check use; nothing is recorded when
        // no line is current.
        currentLine?.let {
            it.isPlayError = true
            playErrorLineIds.add(it.lid)
        }
    }

    /**
     * 找到第一条地址不为空的最优线路
     */
    fun findPlayableLine(): VodInfoData.Videos? {
        // Scans the current episode's lines in list order and returns the first official one with
        // a non-empty address, or null when no episode is current or none qualifies; checkFreeLine
        // treats a non-null result as the reason to emit 1895.
        val episode = currentEpisode ?: return null
        return episode.videoLine.find { !it.purl.isNullOrEmpty() && it.isOfficialLine() }
    }

    /**
     * 根据剧集筛选可用线路，按历史线路和登录态选择播放线路
     * @return 最终选中的线路，或者 null
     */
    fun pickLinesForEpisode(episode: VodInfoData.VideoEpisode?): VodInfoData.Videos? {

        /** 官方最优线路 */
        var officialLine: VodInfoData.Videos? = null

        /** 标准线路 */
        var otherLine: VodInfoData.Videos? = null

        /** 上次播放的线路 */
        var historyLine: VodInfoData.Videos? = null
        // A null episode and an empty line list both report 1888 and yield null, so callers that
        // get null stop without publishing a line.
        if (episode == null || episode.videoLine.isNullOrEmpty()) {
            emitNoPlayableLine()
            return null
        }


        // Keeps only lines with a non-empty address and numbers them in kept order; e.g. lines A
        // (empty address), B, C give B.pos = 0 and C.pos = 1. The first kept official line and the
        // first kept non-official line become the two candidates.
        val filteredLines = ArrayList<VodInfoData.Videos>()
        episode.videoLine.forEach {
            if (!it.purl.isNullOrEmpty()) {

                it.pos = filteredLines.size   //设置排序位置
                filteredLines.add(it)

                if (getHistoryLid() == it.lid) {
                    historyLine = it
                }

                if (it.isOfficialLine()) {
                    if (officialLine == null) {
                        officialLine = it
                    }
                } else {
                    if (otherLine == null) {
                        otherLine = it
                    }
                }

            }
        }

        if (filteredLines.isEmpty()) {
            emitNoPlayableLine()
            return null
        }
        // The episode's own line list is replaced by the filtered one, so findPlayableLine,
        // findNextLine and its size comparison later see only lines that have addresses.
        episode.videoLine = filteredLines


        // A kept line whose lid matches the history lid routes the choice through the history
        // rules; otherwise the default rules apply.
        val result = if (historyLine != null) {
            chooseLineWithHistory(officialLine, otherLine, historyLine!!)
        } else {
            chooseLineDefault(officialLine, otherLine)
        }

        return result
    }

    /**
     * 在有历史记录线路的情况下选择播放线路
     */
    private fun chooseLineWithHistory(
        officialLine: VodInfoData.Videos?,
        otherLine: VodInfoData.Videos?,
        historyLine: VodInfoData.Videos
    ): VodInfoData.Videos? {
        val isLogin = AccountManager2.isLogin()
        if (officialLine != null && otherLine == null) {
            // 只有最优线路
            return if (!isLogin) {
                // [未登录] 不播放
                emitError1887()
                null
            } else {
                // [已登录] 历史线路是最优线路则返回历史线路，否则返回最优线路
                StringUtils.pick(historyLine.isOfficialLine(), historyLine, officialLine)
            }
        } else if (officialLine == null && otherLine != null) {
            // 只有标准线路
            if (isLogin) {
                // [已登录] 发出提示
                emitToast1892()
            }
            return otherLine
        } else if (officialLine != null && otherLine != null) {
            // 两种线路都有
            return when {
                // Logged-out users are not handed an official line here, even when the official
                // line was their history line.
                !isLogin -> {
                    // [未登录] 历史线路是标准线路则返回历史线路，否则返回标准线路
                    StringUtils.pick(!historyLine.isOfficialLine(), historyLine, otherLine)
                }// [已登录] 历史线路是最优线路则返回历史线路，否则返回最优线路
                else -> StringUtils.pick(historyLine.isOfficialLine(), historyLine, officialLine)
            }
        }
        // Only reached when both candidates are null, which cannot happen from pickLinesForEpisode
        // because every kept line fills one of them.
        return null
    }

    /**
     * 在没有历史记录的默认选线路逻辑
     */
    private fun chooseLineDefault(
        officialLine: VodInfoData.Videos?,
        otherLine: VodInfoData.Videos?
    ): VodInfoData.Videos? {

        // Same candidate cases as the history rules, but without a history line to prefer.
        val isLogin = AccountManager2.isLogin()

        if (officialLine != null && otherLine == null) {
            // 只有最优线路
            return if (!isLogin) {
                // [未登录] 不播放
                emitError1887()
                null
            } else {
                // [已登录] 选中最优线路
                officialLine
            }
        } else if (officialLine == null && otherLine != null) {
            // 只有标准线路
            if (isLogin) {
                // [已登录] 发出提示
                emitToast1892()
            }
            return otherLine
        } else if (officialLine != null && otherLine != null) {
            /**
             * 两种线路都有：已登录返回最优线路，未登录返回标准线路
             */
            if (getHistoryLid() == -1L) {
                // 没有历史线路时，标准线路是否可播放取决于登录状态
                otherLine.isCanPlay = isLogin
            }
            // Example: with both candidates present, a logged-in user gets the official line and a
            // logged-out user gets the standard line.
            return StringUtils.pick(isLogin, officialLine, otherLine)
        }
        return null
    }

    /**
     * -1 stands for "no history record"; a history created in selectEpisode can also carry -1 when
     * no line was current.
     */
    fun getHistoryLid(): Long = watchHistory?.lid ?: -1L

    /**
     * 获取当前剧集的播放进度（毫秒）
     */
    fun getPlayProgressMs(): Long {
        val history = watchHistory
        // Progress resumes only when the history's episode number equals the current one; e.g.
        // history num 3 with playProgress 125 gives 125000 ms for episode 3 and 0 for any other
        // episode.
        return if (history != null && history.num == episodeNum.toLong())
            history.playProgress * 1000
        else 0L
    }

    /**
     * [切换源] 寻找下一个可播放线路
     */
    fun findNextLine(): VodInfoData.Videos? {
        val episode = currentEpisode ?: return null
        // A failure list as long as the episode's line list is treated as all lines exhausted.
        if (playErrorLineIds.size == episode.videoLine.size) return null
        var nextLine: VodInfoData.Videos? = null
        var errorLine: VodInfoData.Videos? = null
        // Among lines not yet failed, the first official line goes to errorLine and the first
        // non-official line goes to nextLine, both in list order.
        episode.videoLine.forEach {
            if (!playErrorLineIds.contains(it.lid)) {
                if (it.isOfficialLine()) {
                    if (errorLine == null) {
                        errorLine = it
                    }
                } else {
                    if (nextLine == null) {
                        nextLine = it
                    }
                }
            }
        }
        // Logged-in users move to the remaining official line when one exists; otherwise the
        // standard candidate is returned, which is null when only official lines remain.
        if (AccountManager2.isLogin() && errorLine != null) {
            nextLine = errorLine
        }
        return nextLine
    }

    /**
     * 获取点播播放历史记录
     */
    private fun fetchVodHistory() {
        // The request runs on IO and the result is handled back on viewModelScope's dispatcher.
        // History is replaced only by a successful, non-null response, and initPlayback still runs
        // after a failure, starting from the defaults.
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtils.api().getWatchHistoryByCid(getVodId())
                }
                if (response.isSuccess) {
                    response.responseData?.let { watchHistory = it }
                }
                initPlayback()
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    initPlayback()
                }
            }
        }
    }

    /**
     * 获取点播详情数据
     */
    fun loadVodData() {
        // Recommendations are requested before the details request and run on their own, so their
        // result does not depend on the details succeeding.
        PlayerSettings.resetSettings()
        fetchVodRecommend()
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtils.api().getCollectionInfo(getVodId())
                }
                if (response.isSuccess) {
                    val data = response.responseData
                    if (data != null) {
                        // favoriteEvents fires on every successful detail load. Empty episodes
                        // emit 1888 and stop, so initPlayback is only reached with a non-empty
                        // episode list.
                        vodInfo = data
                        episodes = vodInfo.episodes
                        favoriteEvents.setValue(true)
                        if (episodes.isNullOrEmpty()) {
                            emitNoPlayableLine()
                        } else {
                            fetchVodHistory()
                        }
                    } else {
                        ToastUtils.show("data is null")
                        // Null data, a failure response and an exception all end the same way: a
                        // toast, then delayFinish(1000).
                        delayFinish(1000)
                    }
                }else{
                    ToastUtils.show(response.responseMsg)
                    delayFinish(1000)
                }
            }catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.show(e.message)
                    delayFinish(1000)
                }
            }
        }
    }

    /**
     * 获取推荐视频数据
     */
    private fun fetchVodRecommend() {
        // recommendEvents fires only for a successful, non-null response; failures are just
        // printed.
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtils.api().getRecommendVideos(getVodId())
                }
                if (response.isSuccess) {
                    response.responseData?.let { recommendEvents.setValue(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    e.message
                }
            }
        }
    }

    /**
     * 初始化播放：选择剧集和对应线路
     */
    private fun initPlayback() {
        // Unless isMove is set, the history episode number is adopted and then clamped. E.g.
        // history num 0 becomes 1, and num 12 on a 10-episode list finds no episode, so playback
        // falls back to index 0 with episodeNum 1.
        if(!vodInfo.isMove){
            watchHistory?.let { episodeNum = it.num.toInt() }
        }
        episodeNum = maxOf(1, episodeNum)
        currentEpisode = episodes!!.getOrNull(episodeNum - 1)
        if (currentEpisode == null) {
            episodeNum = 1
            currentEpisode = episodes!![0]
        }
        currentEpisode!!.isChecked = true
        // The episode's eporder is stored, which can differ from the 1-based position used for the
        // lookup above.
        vodInfo.currPlayEpisodeNum = currentEpisode!!.eporder

        // 从可用线路里选择合适的播放线路
        currentLine = pickLinesForEpisode(currentEpisode)
        // A null line means pickLinesForEpisode has already emitted an error event, so nothing
        // more is published.
        if (currentLine == null) {
            return
        }

        // The chosen line is passed to PlayerSettings and marked checked before currentLineEvents
        // fires, so observers receive it already selected.
        PlayerSettings.setCurrentVideo(currentLine!!)

        currentLine!!.isChecked = true
        currentLineEvents.setValue(currentLine!!)


        // 检查未登录时是否有可用的最优线路
        checkFreeLine()
    }

    /**
     * 上报有问题求片
     */
    fun sendQiuPian() {
        // Without a current episode the eid is sent as 0. qiuPianResultEvents fires true only on a
        // successful response with data; failure responses emit nothing.
        val requestBody = ApiUtils.toRequestBody(
            QiuPianParam(getVodId(), currentEpisode?.eid ?: 0L)
        )
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtils.api().saveVideoRecord(requestBody)
                }
                if (response.isSuccess) {
                    if (response.responseData != null) {
                        qiuPianResultEvents.setValue(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.show(e.message)
                }
            }
        }
    }

    /**
     * 上报播放进度
     */
    fun reportProgress(end: Boolean, nowMs: Long, totalMs: Long) {
        // Nothing is reported without a current episode. Seconds are rounded up: 9400 ms becomes
        // 10 and passes the 10-second threshold, while 8900 ms becomes 9 and is skipped unless end
        // is true.
        val episode = currentEpisode ?: return
        val nowSeconds = ceil(nowMs / 1000.0f).toInt()
        val earlyEndSeconds = 30
        val earlyFiniteSeconds = 10
        if (!end && nowSeconds < earlyFiniteSeconds) return //不是结束，不足10秒也不上报
        // 最后30秒内进度按 0 上报
        val progressSeconds =
            if (totalMs - earlyEndSeconds * 1000 < nowMs) {
                val diff = nowMs - totalMs
                max(0L, diff - earlyEndSeconds * 1000)
            } else {
                nowMs
            }


        // Position and total are divided by 1000 before sending; the line id falls back to 0 and
        // the text fields to empty strings.
        reportHistory(
            ApiUtils.toRequestBody(
                VodReportHistoryParams(
                    episode.eid,
                    getVodId(),
                    currentLine?.lid ?: 0L,
                    progressSeconds / 1000,
                    totalMs / 1000,
                    episodeNum,
                    vodInfo.picurl ?: "",
                    vodInfo.chname ?: "",
                    vodInfo.name ?: ""
                )
            )
        )
    }

    /**
     * 上报播放状态信息（用于埋点）
     */
    fun reportPlayState(
        sucess: Boolean,
        stallCount: Int,
        playStartTime: Long,
        playEndTime: Long,
        onPrepared: Long,
        loadFailTime: Long,
        duration: Long,
    ) {
        // Inputs are milliseconds converted to float seconds; e.g. start 0 and end 360000 give
        // play_time 360.0 and is_eplay true, since that is at least 300.
        val params = HashMap<String, String>()
        params["frozen"] = stallCount.toString()
        val playTime = (playEndTime - playStartTime) / 1000f
        val loadTime = (loadFailTime - onPrepared) / 1000f
        if (sucess) {
            params["load_time"] = loadTime.toString()
            params["play_time"] = playTime.toString()
            params["is_eplay"] = if (playTime >= 5 * 60f) "true" else "false"
        } else {
            params["load_time"] = "${loadTime}播放失败"
            params["play_time"] = "0"
        }
        params["content_name"] = vodInfo.name ?: ""
        params["vod_time"] = duration.toString()
        params["vod_episode"] = episodeNum.toString()
        params["t_tag"] = reportTag
        params["c_tag"] = vodInfo.label ?: ""
        params["p_tag"] = vodInfo.customLabel ?: ""
        Analytics2.track("vod_play", params)
        // The vod_play event is always tracked, but the server play report is sent only when play
        // time is at least 10 seconds; its errors go to ReportExceptionHandler, which only prints
        // them.
        if (playTime < 10) return
        val ehr = ReportExceptionHandler(CoroutineExceptionHandler.Key)
        viewModelScope.launch(ehr) {
            withContext(Dispatchers.IO) {
                val requestBody = ApiUtils.toRequestBody(CidParams(getVodId()))
                val response = ApiUtils.api().reportPlay(requestBody)
                response
            }
        }
    }

    /**
     * 切换清晰度/服务源时的埋点上报
     */
    fun reportLineClick(name: String) {
        // Carries the same tag fields as vod_play, plus the name of the chosen line.
        val params = HashMap<String, String>()
        params["vod_episode"] = "${episodeNum}"
        params["t_tag"] = reportTag
        params["content_name"] = vodInfo.name ?: ""
        params["c_tag"] = vodInfo.label ?: ""
        params["p_tag"] = vodInfo.customLabel ?: ""
        params["definition_type"] = name
        Analytics2.track("vodroad_click", params)
    }

    /**
     * 发出无可用线路的错误事件
     */
    private fun emitNoPlayableLine() {
        errorCodeEvents.setValue(1888)
    }

    /**
     * 发出已登录但只有标准线路时的提示事件
     */
    fun emitToast1892() {
        toastCodeEvents.setValue(1892)
    }

    /**
     * 发出未登录且只有最优线路时的错误事件
     */
    fun emitError1887() {
        errorCodeEvents.setValue(1887)
    }

    /**
     * 发出切换线路后的提示事件
     */
    fun emitToast1893() {
        toastCodeEvents.setValue(1893)
    }


    /**
     * 选择集数
     */
    fun selectEpisode(number: Int) {

        // A history created here takes the current line's lid, or -1, so pickLinesForEpisode below
        // can prefer the same lid in the new episode.
        if (watchHistory == null) {
            watchHistory = WatchHistory()
            watchHistory!!.lid = currentLine?.lid ?: -1
        }

        // Line failures count per episode, so the list is cleared before the switch, even if the
        // episode lookup then fails.
        playErrorLineIds.clear()
        episodes ?: return

        // Episodes are matched by eporder, not by position; an unknown number leaves the current
        // episode and line unchanged.
        val episode = episodes!!.find { it.eporder == number } ?: return


        currentEpisode?.isChecked = false
        currentEpisode = episode
        currentEpisode!!.isChecked = true
        // number is the episode's eporder, as its callers pass it.
        episodeNum = currentEpisode!!.eporder // 写回当前剧集号
        vodInfo.currPlayEpisodeNum = episodeNum
        currentLine?.isChecked = false

        // The line is picked before the history lid changes, so the previous line's lid still
        // steers the choice.
        currentLine = pickLinesForEpisode(currentEpisode)

        // On null an error event has already been emitted; the new episode stays selected, the old
        // line stays unchecked, and the history progress is not reset.
        if(currentLine==null){
            return
        }

        // Resetting progress and num makes getPlayProgressMs return 0 for the newly selected
        // episode.
        watchHistory?.playProgress = 0L
        watchHistory?.num = episodeNum.toLong()

        PlayerSettings.setCurrentVideo(currentLine!!)
        currentLine!!.isChecked = true
        currentLineEvents.setValue(currentLine!!)
        checkFreeLine()
    }


    /**
     * 切换播放线路
     * @param needBuried 是否发出切换提示事件
     * @return true 切换成功, false 切换失败
     */
    fun switchLine(it: VodInfoData.Videos?, playTime: Long, needBuried: Boolean): Boolean {
        // A null line and a line without an address both emit 1888 and report failure to the
        // caller.
        if (it == null) {
            emitNoPlayableLine()
            return false
        }

        if(it.purl.isNullOrEmpty()){
            emitNoPlayableLine()
            return false
        }

        // The click is tracked before the login check, so blocked attempts are counted too.
        reportLineClick(it.name)

        val isVip = it.isOfficialLine()
        val isLogin = AccountManager2.isLogin()


        // Choosing an official line while logged out shows the login prompt and leaves currentLine
        // unchanged.
        if (isVip && !isLogin) {
            AccountManager2.showLoginRequired(
                "点播&最优线路",
                getVodId().toString(),
                vodInfo.name
            )
            return false
        } else {
            currentLine?.isChecked = false
            currentLine = it

            currentLine?.let { line ->
                PlayerSettings.setCurrentVideo(line)
                line.isChecked = true
            }

            // History remembers the new lid, and it stores the position in seconds only when it
            // refers to the current episode; e.g. playTime 95500 gives 95.
            watchHistory?.lid = it.lid
            if (watchHistory?.num == episodeNum.toLong()) {
                   watchHistory?.playProgress = playTime / 1000
            }

            currentLineEvents.setValue(it)
            if (needBuried) {
                emitToast1893()
            }
            // checkFreeLine can emit 1895 right after 1893 on the same toast channel.
            checkFreeLine()
            return true
        }

    }

    /**
     * 未登录且当前为可播放的标准线路时，若存在最优线路则发出提示
     */
    private fun checkFreeLine() {
        // Only a logged-out user on a standard line not marked unplayable gets 1895, and only when
        // the current episode has an official line with an address.
        if (AccountManager2.isLogin() || currentLine.isOfficialLine() ||
            currentLine?.isCanPlay == false
        ) return

        findPlayableLine() ?: return
        // 存在可用的最优线路
        toastCodeEvents.setValue(1895)
    }


    override fun addCollect() {
        val ehr = AddCollectExceptionHandler(CoroutineExceptionHandler.Key)
        // While a request is active, repeated calls do nothing. Exceptions go to the handler and
        // are only printed, so the favorite state stays unchanged.
        if (addCollectJob?.isActive == true) return
        addCollectJob = viewModelScope.launch(ehr) {
            val data = withContext(Dispatchers.IO) {
                val body = ApiUtils.toRequestBody(
                    IdParams(getVodId())
                )
                val response = ApiUtils.api().addCollect(body)
                return@withContext response
            }
            // On success the cached flag and collectState are updated together, so vodInfo and
            // observers agree.
            if (data.isSuccess) {
                ToastUtils.show("收藏成功")
                vodInfo.isFavorite = true
                collectState().setValue(true)
            } else {
                ToastUtils.show(data.msg)
            }
        }
    }

    override fun cancelCollect() {
        val ehr = CancelCollectExceptionHandler(CoroutineExceptionHandler.Key)
        // The same active-job guard applies, tracked through a job of its own.
        if (cancelCollectJob?.isActive == true) return
        cancelCollectJob = viewModelScope.launch(ehr) {
            val data = withContext(Dispatchers.IO) {
                val response = ApiUtils.api().deleteCollect(getVodId())
                return@withContext response
            }
            if (data.isSuccess) {
                ToastUtils.show("取消成功")
                vodInfo.isFavorite = false
                collectState().setValue(false)
            } else {
                ToastUtils.show(data.msg)
            }
        }
    }

    /**
     * Passing the Key makes this element the coroutine's exception handler; it only prints the
     * exception.
     */
    class AddCollectExceptionHandler(key: CoroutineExceptionHandler.Key) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    class CancelCollectExceptionHandler(key: CoroutineExceptionHandler.Key) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    class ReportExceptionHandler(key: CoroutineExceptionHandler.Key) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Drops the recorded line failures when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        playErrorLineIds.clear()
    }
}

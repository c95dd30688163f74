/*
 * Loads three lists for a sports race filter screen from RaceApiClient: the competition
 * classifications, the months that have races, and the matches in a chosen month. Each list is
 * published through its own SingleEventLiveData. Requests run on Dispatchers.IO inside
 * viewModelScope, and results are set after returning to the scope's main dispatcher. loadDateList
 * stores the competitionId that loadContentList then reuses for its request and its repeat check,
 * so a date list must be loaded before content. The date and content loaders also preselect an
 * item: the month nearest the current one and the most recently started match.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.sport.bean.SportFilterRaceDateBean
import com.tv.overseas.hltv.sport.bean.SportRaceContentDateBean
import com.tv.overseas.hltv.sport.bean.SportRaceEmptyBean
import com.tv.overseas.hltv.sport.bean.SportRaceFilterClassifyBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class SportRaceDateFilterViewModel : BaseViewModel() {
    val raceLiveData: SingleEventLiveData<List<SportRaceFilterClassifyBean.SportRaceFilterInfo>> = SingleEventLiveData<List<SportRaceFilterClassifyBean.SportRaceFilterInfo>>()
    val dateLiveData: SingleEventLiveData<List<SportFilterRaceDateBean>> = SingleEventLiveData<List<SportFilterRaceDateBean>>()
    val contentLiveData: SingleEventLiveData<List<SportRaceContentDateBean.SportMatchImpl>> = SingleEventLiveData<List<SportRaceContentDateBean.SportMatchImpl>>()
    /**
     * Current month as "yyyyMM", computed on first use, so it stays fixed for the life of the view
     * model even across a month boundary.
     */
    private val mCurrYearMonth: String by lazy { DateUtils.formatMillis("yyyyMM", System.currentTimeMillis()) }
    var selectedDate: SportFilterRaceDateBean? = null
        private set
    var selectedMatch: SportRaceContentDateBean.SportMatchList? = null
        private set
    /**
     * Competition of the last date-list request; an empty string means all competitions of the
     * project. The "default" start value lets the first request with any other id proceed.
     */
    private var competitionId: String = "default"
    private var dateKey: String = "default"
    /**
     * Together with dateKey, holds the competition and date of the last content load that returned
     * data.
     */
    private var lastCompetitionId: String = "default"

    fun getSelDate(): SportFilterRaceDateBean? = selectedDate
    fun getSelMatch(): SportRaceContentDateBean.SportMatchList? = selectedMatch

    fun loadRaceList(id: String) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RaceApiClient.service.getRaceClassifyList(id)
                }
                if (response.isSuccess()) {
                    response.responseData?.let {
                        // An absent or empty competition list publishes nothing, so raceLiveData
                        // keeps its previous value.
                        val nonNullList = it.competitionItem.nullIfEmpty() ?: return@let
                        val list = mutableListOf<SportRaceFilterClassifyBean.SportRaceFilterInfo>()
                        // Leading "all competitions" entry, selected by default
                        list.add(SportRaceFilterClassifyBean.SportRaceFilterInfo(0, "", "全部赛事", true, ""))
                        for ((index, item) in nonNullList.withIndex()) {
                            // Real entries are numbered from 1 because position 0 holds the
                            // leading entry, so each index matches the item's position in the
                            // published list.
                            item.index = index + 1
                            list.add(item)
                        }
                        raceLiveData.setValue(list)
                    }
                } else {
                    response.responseCode
                    response.responseMsg
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    e.message
                }
            }
        }
    }

    fun loadContentList(projectId: String, date: String) {
        // Skips only when the last successful content load was for this date and the current
        // competition: both are recorded only after a successful load with data.
        if (date == dateKey && lastCompetitionId == competitionId) {
            return
        }
        showLoading()
        val now = System.currentTimeMillis()
        // When a competition is chosen, its id scopes the request and the project id is sent
        // empty. With competitionId empty (all competitions), the project id is sent instead.
        val defaultProjectId = if (competitionId.isEmpty()) projectId else ""
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RaceApiClient.service.getRaceContentList(defaultProjectId, competitionId, date)
                }
                if (response.isSuccess()) {
                    val responseData = response.responseData
                    if (responseData == null) {
                        hideLoading()
                    } else {
                        val contentList = mutableListOf<SportRaceContentDateBean.SportMatchImpl>()
                        // Empty beans pad both ends of the list, and this first one shifts real
                        // items to start at position 1.
                        contentList.add(SportRaceEmptyBean())
                        var minDiff = now
                        val matchDate = responseData.matchDate
                        if (matchDate != null) {
                            for (dateBean in matchDate) {
                                contentList.add(dateBean)
                                for (matchList in dateBean.matchList ?: continue) {
                                    // Remember the most recently started match
                                    val diff = now - matchList.startTime
                                    // minDiff starts at now, so the first started match always
                                    // qualifies. Only matches that started strictly in the past
                                    // count, and a smaller gap replaces the earlier choice.
                                    // Example: with now 1000 and starts 400 then 900, the diffs
                                    // are 600 and 100, so the second match is selected. If no
                                    // match has started, the previous selectedMatch is kept.
                                    if (diff in 1..minDiff - 1) {
                                        minDiff = diff
                                        updateSelectedMatch(matchList)
                                    }
                                    // The index is the position the match takes in contentList.
                                    // With the leading empty bean at 0 and a date bean at 1, the
                                    // first match gets 2.
                                    matchList.index = contentList.size.toInt()
                                    contentList.add(matchList)
                                }
                            }
                        }
                        contentList.add(SportRaceEmptyBean())
                        contentLiveData.setValue(contentList)
                        // The keys are recorded only here, so a failed or empty response leaves
                        // them unchanged and a retry with the same date reloads.
                        dateKey = date
                        lastCompetitionId = competitionId
                        hideLoading()
                    }
                } else {
                    response.responseCode
                    response.responseMsg
                    hideLoading()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    e.message
                    hideLoading()
                }
            }
        }
    }

    fun selectCompetition(projectId: String) {
        // An empty competition id selects all competitions of the project, which sends the project
        // id in the date request.
        loadDateList(projectId, "")
    }

    fun updateSelectedDate(date: SportFilterRaceDateBean?) {
        selectedDate = date
    }

    fun updateSelectedMatch(match: SportRaceContentDateBean.SportMatchList?) {
        selectedMatch = match
    }



    fun loadDateList(projectId: String, competitionId: String) {
        // A repeat request for the same competition is ignored even if the previous one failed,
        // because competitionId is set before the network call.
        if (this.competitionId == competitionId) {
            return
        }
        selectedDate = null
        this.competitionId = competitionId
        // Start of the current month in millis. It serves both as the reference point and as the
        // initial minDiff bound.
        val currMillis = DateUtils.parseToMillis(mCurrYearMonth, "yyyyMM")
        val defaultProjectId = if (competitionId.isEmpty()) projectId else ""
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RaceApiClient.service.getRaceDateList(defaultProjectId, competitionId, "1")
                }
                if (response.isSuccess()) {
                    response.responseData?.let {
                        val effectiveList = it.effectiveTimeList.nullIfEmpty() ?: return@let
                        val dateList = mutableListOf<SportFilterRaceDateBean>()
                        var minDiff = currMillis
                        for ((index, date) in CollectionUtils.toList(effectiveList).withIndex()) {
                            // Only "yyyyMM" entries are usable
                            if (date.length != 6) {
                                continue
                            }
                            val dateBean = SportFilterRaceDateBean().apply {
                                // Taken from the dateList size rather than the loop index, so
                                // skipped malformed entries leave no gaps.
                                this.index = dateList.size.toInt()
                                originDate = date
                                val year = originDate.substring(0, 4)
                                // The year is filled in only for months outside the current year.
                                // The month keeps the two-digit suffix, so "202406" gives month
                                // "06".
                                if (mCurrYearMonth.substring(0, 4) != year) {
                                    this.year = year
                                }
                                this.month = originDate.substring(4)
                            }
                            // Preselect the month closest to the current one
                            val diff = abs(DateUtils.parseToMillis(date, "yyyyMM") - currMillis)
                            // The strict comparison keeps the earliest of equally distant months.
                            // Example: in 202405, entries 202403 and 202406 are about two months
                            // and one month away, so 202406 is preselected.
                            if (diff < minDiff) {
                                updateSelectedDate(dateBean)
                                minDiff = diff
                            }
                            dateList.add(dateBean)
                        }
                        // The preselected bean is flagged before publishing so observers see it as
                        // selected. selectedDate was cleared when this load began, so a bean from
                        // another competition is never flagged.
                        getSelDate()?.isSelected = true
                        dateLiveData.setValue(dateList)
                    }
                } else {
                    response.responseCode
                    response.responseMsg
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    e.message
                }
            }
        }
    }

}

package app.core

import com.tv.overseas.hltv.personal.R

/**
 * 观看记录的直播频道fragment
 */
class HistoryLiveFragment : BaseViewModelFragment(R.layout.fragment_history_live) {



}

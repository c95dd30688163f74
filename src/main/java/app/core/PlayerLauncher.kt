package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository

/**
 * Opens a search or hot-search result in the live or VOD player, under the same interception and
 * live VIP rules as the other entries (openPlayer, VodPageFragment.openLiveActivity).
 */
object PlayerLauncher {
    /**
     * fromSearch reports the click to the search statistics first. A non-VIP user opens only the
     * live channels that pass isEightPrefixed; any other channel shows the VIP prompt.
     */
    @JvmStatic
    fun launch(context: Context, owner: LifecycleOwner, fromSearch: Boolean, isLive: Boolean, id: String, name: String?) {
        if (fromSearch) {
            ULiveTvDataRepository.getInstance().uploadSearchClick(id, null)
        }
        if (isLive && !StringPrefixChecker.isEightPrefixed(id) && !AccountManager2.isVip()) {
            AccountManager2.showVipPrompt("直播&搜索点击VIP频道", id, name)
            return
        }
        openPlayer(context, isLive, id, "搜索")
    }
}

package app.core

import android.view.View
import com.tv.overseas.hltv.sport.bean.SportBannerDate
import com.tv.overseas.hltv.sport.bean.SportHomeBottomBean
import com.tv.overseas.hltv.sport.bean.SportHomeHotBean
import com.tv.overseas.hltv.sport.bean.SportHomeTitleBean

/**
 * The sport home list's presenters by item type: the banner row, the titles, the hot and
 * followed match rows and the footer. A key that leaves a row at its left edge goes to a
 * listener as (view, key code): the banner row's to the first, the match rows' to the second.
 */
class FocusKeyHandler(
    bannerKeyListener: (View, Int) -> Unit,
    rowKeyListener: (View, Int) -> Unit,
) : TypeRegistry() {
    init {
        register(SportBannerDate::class.java, SportBannerPresenter(bannerKeyListener))
        register(SportHomeTitleBean::class.java, SportHomeTitleAdapter())
        register(SportHomeHotBean::class.java, HotMatchRowDelegate(rowKeyListener))
        register(SportHomeBottomBean::class.java, BlankItemPresenter())
    }
}

/** The sport home's focus holder under the name the match rows read it by. */
typealias SportSettings = FocusManager

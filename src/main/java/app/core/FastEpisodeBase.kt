/*
 * Base for adapters that may override reset and onBindEpisode; isVariety is true only while
 * category equals "综艺", which defaults to "电影".
 */
package app.core

import android.view.View
import com.tv.overseas.hltv.common.bean.VodFastEpisodeData

abstract class FastEpisodeBase : BaseAdapter() {
    open var category: String = "电影"

    val isVariety: Boolean get() = "综艺" == category

    open fun reset() {}

    open fun onBindEpisode(data: VodFastEpisodeData, view: View?) {}
}

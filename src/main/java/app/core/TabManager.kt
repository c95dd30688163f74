package app.core

import com.tv.overseas.hltv.common.bean.MainInterceptionBean
import com.tv.overseas.hltv.common.model.repository.DataCallback
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository

/**
 * The main screen's tab state: which tab shows (0 movie, 1 search, 2 home, 3 live, 4 sport), the
 * interceptions that show a partner app's ad instead of a tab (GET /v3/api/module/tv, each bean's
 * channel naming the tab it stands in for; start loads them into the shared instance, which
 * TheRouter's StartupService need not be), and whether the showing tab is busy loading (activate
 * until release), during which Back is kept from the menu.
 */
class TabManager : StartupService {
    private val beans = HashMap<Int, MainInterceptionBean>()
    private var currentTab = -1
    private var busy = false
    private var intercepted: MainInterceptionBean? = null

    override fun start() {
        ULiveTvDataRepository.getInstance().getTabConfig(object : DataCallback<List<MainInterceptionBean>> {
            override fun onSuccess(list: List<MainInterceptionBean>?) {
                val beans = instance.beans
                beans.clear()
                list?.forEach { if (it.channel >= 0 && !beans.containsKey(it.channel)) beans[it.channel] = it }
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }

    fun setSelected(index: Int) {
        currentTab = index
    }

    fun getCurrentTab() = currentTab

    /** The interception of this tab, or null when the tab shows itself. */
    fun getBean(index: Int): MainInterceptionBean? = beans[index]

    /** Whether the movie tab is intercepted; if so its bean is what getIntercept* answer. */
    fun isVodIntercepted() = intercepts(0)

    /** Whether the live tab is intercepted; if so its bean is what getIntercept* answer. */
    fun isLiveIntercepted() = intercepts(3)

    private fun intercepts(index: Int): Boolean {
        intercepted = getBean(index) ?: return false
        return true
    }

    /** The partner app (package) of the interception last found. */
    fun getInterceptType() = intercepted?.packageName

    /** Where that app is downloaded. */
    fun getInterceptTarget() = intercepted?.downloadUrl

    /** The link that opens that app. */
    fun getInterceptParam() = intercepted?.launchUrl

    fun activate() {
        busy = true
    }

    fun release() {
        busy = false
    }

    /** True (Back consumed) while the showing tab is loading. */
    fun handleBackKey() = busy

    companion object {
        @JvmStatic
        val instance: TabManager by lazy { TabManager() }
    }
}

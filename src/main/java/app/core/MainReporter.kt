package app.core

/**
 * The user centre's reports: how long the page stayed open, the VIP image click (which opens the
 * VIP page) and a logout.
 */
object MainReporter {
    private var createTime = 0L

    fun onPageCreate() {
        createTime = System.currentTimeMillis()
    }

    fun onPageDestroy() {
        if (createTime <= 0L) return
        val params = HashMap<String, Any>()
        params["page_name"] = "我的"
        params["druation"] = ((System.currentTimeMillis() - createTime + 999) / 1000).toInt()
        Analytics.track("page_view", params)
        createTime = 0L
    }

    fun onVipClick(from: String) = VipManager.trackPageClick(from)

    fun onLogout() {
        TrackingUtils.clear()
        VipManager.clearVipInfo()
    }
}

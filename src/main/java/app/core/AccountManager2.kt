package app.core

/**
 * Login and VIP checks for the players and the points pages; VIP prompts open the VIP page, which
 * sends a signed-out user to login first.
 */
object AccountManager2 {
    fun isLogin(): Boolean = AppConfig2.isLogin()

    fun isVip(): Boolean = AppConfig2.isVip()

    fun showVipPrompt(from: String, resourceId: String?, resourceName: String?) =
        AppConfig2.openVipPage(from, resourceId, resourceName)

    fun openVip(from: String, resourceId: String?, resourceName: String?) =
        AppConfig2.openVipPage(from, resourceId, resourceName)

    fun showLoginRequired(from: String, resourceId: String?, resourceName: String?) =
        AppConfig2.openVipPage(from, resourceId, resourceName)

    fun openPage(from: String) = AppConfig2.openVipPage(from)

    /**
     * Pulls the account again after the server changed it (points exchanged for VIP).
     */
    fun refresh() = AppConfig2.refreshVipInfo()
}

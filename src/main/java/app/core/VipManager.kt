package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The VIP side of AppConfig2 for the screens that show VIP times and open the VIP page. Times are
 * the server's, in seconds.
 */
object VipManager {
    private val vipStateListeners = CopyOnWriteArrayList<VipStateListener>()

    fun isVip(): Boolean = AppConfig2.isVip()

    /**
     * The server's clock when it last sent the account.
     */
    fun getCurrentTime(): Long = AppContext.getInstance().currTime

    fun getVipExpireTime(): Long = AppContext.getInstance().expireTime

    /**
     * The pair read as "end - start": negative while VIP runs (expiry after the server's clock),
     * otherwise the seconds since it ran out; start is 0 when there never was VIP.
     */
    fun getVipStart(): Long = getVipExpireTime()

    fun getVipEnd(): Long = getCurrentTime()

    /**
     * A click on VIP-only content: opens the VIP page for it.
     */
    fun reportClick(from: String, resourceId: String?, resourceName: String?) =
        AppConfig2.openVipPage(from, resourceId, resourceName)

    fun trackPageClick(from: String) = AppConfig2.openVipPage(from)

    fun refreshVipInfo() = AppConfig2.refreshVipInfo()

    /**
     * Tells every listener to read the stored state again.
     */
    fun syncVipState() = AppConfig2.notifyChanged()

    /**
     * After a logout: no VIP until the server says so again.
     */
    fun clearVipInfo() {
        val context = AppContext.getInstance()
        context.setExpireTime(0L)
        context.setCurrTime(0L)
        AppConfig2.setVipState(false)
    }

    fun register(listener: PlayerCallback) = AppConfig2.register(listener)

    fun unregister(listener: PlayerCallback) = AppConfig2.unregister(listener)

    fun addVipStateListener(listener: VipStateListener) {
        if (!vipStateListeners.contains(listener)) vipStateListeners.add(listener)
    }

    fun removeVipStateListener(listener: VipStateListener) {
        vipStateListeners.remove(listener)
    }

    internal fun notifyVipStateChanged() {
        for (listener in vipStateListeners) {
            listener.onVipStateChanged(true)
        }
    }
}

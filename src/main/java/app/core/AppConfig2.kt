package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tv.overseas.hltv.common.model.bean.UserInfo
import com.tv.overseas.hltv.common.model.repository.DataCallback
import com.tv.overseas.hltv.common.model.repository.DataLoader
import com.therouter.TheRouter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * VIP and login state for the screens, kept in AppContext exactly as the server sends it, and the
 * way to the VIP page. Players register here to hear when that state changes.
 */
object AppConfig2 {
    private val listeners = CopyOnWriteArrayList<PlayerCallback>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var source = ""
    private var needRefresh = false

    private val context: AppContext get() = AppContext.getInstance()

    fun init(context: Context) {
        if (AppContextHolder.appContext == null) {
            AppContextHolder.setAppContext(context.applicationContext ?: context)
        }
    }

    fun isLogin(): Boolean = context.isLoggedIn

    fun isVip(): Boolean = context.isVip

    fun isVipUser(): Boolean = isVip()

    /**
     * The VIP flag as the server last set it, whether signed in or not.
     */
    fun getVipState(): Boolean = context.vipState

    fun setVipState(vip: Boolean) {
        context.setVipState(vip)
        notifyChanged()
    }

    fun setExpireTime(expireTime: Long) = context.setExpireTime(expireTime)

    fun setCurrTime(currTime: Long) = context.setCurrTime(currTime)

    fun getExpireTime(): Long = context.expireTime

    /**
     * The server's time when it last sent the account.
     */
    fun getOpenTime(): Long = context.currTime

    /**
     * Stores a profile fetched from the server; VIP holds while its expiry lies after the server's
     * own clock.
     */
    fun setUserInfo(user: UserInfo?) {
        if (user == null) return
        store(user)
        notifyChanged()
    }

    private fun store(user: UserInfo) {
        context.setAvatar(user.avatar)
        context.setNickname(user.name)
        context.setEmail(user.email)
        context.setUserId(user.id)
        context.setExpireTime(user.expireTime)
        context.setCurrTime(user.currTime)
        context.setVipState(user.expireTime > user.currTime)
    }

    /**
     * 0 signed out, 1 signed in without VIP, 2 VIP.
     */
    fun getUserType(): Int = if (!isLogin()) 0 else if (isVip()) 2 else 1

    fun getUserTag(): String = if (isVip()) "vip" else "normal"

    fun setSource(source: String) {
        this.source = source
    }

    /**
     * Marks that the account changed on the server (a payment went through), so the next refresh
     * tells the players even if the state reads the same, and so is a player that registers again
     * later, until the VIP page releases the mark.
     */
    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    /**
     * Pulls the account again (GET /user/detail) and stores what the server says. Signed out,
     * there is nothing to pull.
     */
    fun refreshVipInfo() {
        if (!isLogin()) return
        DataLoader.loadCommonResData(
            RetrofitManager.getInstance().createService(HltvApiService::class.java).getUserDetail(),
            object : DataCallback<UserInfo> {
                override fun onSuccess(data: UserInfo?) {
                    if (data == null) return
                    val before = isVip()
                    store(data)
                    if (needRefresh || before != isVip()) {
                        notifyChanged()
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                }
            })
    }

    /**
     * AppConfig2 runs no timer: the VIP page's order and payment timers belong to its view model
     * and end with it.
     */
    fun cancelTimer() {
    }

    /**
     * Forgets what the VIP page left here.
     */
    fun release() {
        source = ""
        needRefresh = false
    }

    /**
     * Forgets the entry point of the last VIP or login flow.
     */
    fun reset() {
        source = ""
    }

    /**
     * Hands over to the PaymentGateway service (the user module's VipStrategyCenter), which sends
     * a signed-out user to login first.
     */
    @JvmOverloads
    fun openVipPage(from: String, resourceId: String? = null, resourceName: String? = null) {
        setSource(from)
        TheRouter.get(PaymentGateway::class.java)?.toPay(from, resourceName, resourceId, null, null)
    }

    fun openChannelVipPage(from: String, channelId: String?, channelName: String?) =
        openVipPage(from, channelId, channelName)

    fun register(listener: PlayerCallback) {
        if (!listeners.contains(listener)) listeners.add(listener)
        if (needRefresh) notifyChanged()
    }

    fun unregister(listener: PlayerCallback) {
        listeners.remove(listener)
    }

    fun addListener(listener: PlayerCallback) = register(listener)

    fun removeListener(listener: PlayerCallback) = unregister(listener)

    /**
     * Tells the players and the VIP state listeners, on the main thread, that login or VIP state
     * changed.
     */
    fun notifyChanged() {
        mainHandler.post {
            val vip = isVip()
            val login = isLogin()
            for (listener in listeners) {
                listener.onReloadRequested(vip)
                listener.onCollectStateChanged(login)
            }
            VipManager.notifyVipStateChanged()
        }
    }
}

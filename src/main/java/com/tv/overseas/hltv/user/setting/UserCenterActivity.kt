/*
 * Builds the user-center screen: a header showing login or VIP state, a grid of collected videos,
 * and two rows of setting entries. initView fills the header, grid and setting rows, and
 * observeData listens for the collect list that refreshUserInfo requests once the user is logged
 * in. Clicks from the grid, both setting rows and the avatar all go through handleItemClick, which
 * reports the click and then either runs a local action, asks for login or routes by URL.
 * loadCount and vipType are shared between refreshUserInfo, its focus listener and onResume, and
 * logout3 rebuilds the header and bottom row after a successful logout.
 */
package com.tv.overseas.hltv.user.setting

import android.annotation.SuppressLint
import android.util.ArrayMap
import android.view.View
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import app.core.Analytics
import app.core.AppContext
import app.core.AppContextHolder
import app.core.CollectAdapter
import app.core.CollectViewModel
import app.core.ItemBridgeAdapter
import app.core.LogReport
import app.core.LoginNavigator
import app.core.LogoutDialog
import app.core.MainReporter
import app.core.ObjectAdapter
import app.core.PrefsUtils
import app.core.ScreenScaler
import app.core.StringUtils
import app.core.ToastUtils
import app.core.UserSettingAdapter
import app.core.DeviceInfo
import app.core.VipStatusTips
import app.core.visible
import com.jx.global.upgrade.XUpdate
import com.therouter.TheRouter
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.bean.Card
import com.tv.overseas.hltv.common.model.repository.DataCallback
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository
import com.tv.overseas.hltv.player.vod.VodActivity
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.bean.UserSettingItem
import com.tv.overseas.hltv.user.databinding.ActivityUserCenterBinding

class UserCenterActivity : BaseKtActivity(R.layout.activity_user_center) {

    private val mBinding by viewBinding(ActivityUserCenterBinding::bind)

    /**
     * Raised by 2 on every refreshUserInfo call, so it is 0 only until the first call; onResume
     * checks it to skip refreshing before the header has ever been built.
     */
    private var loadCount = 0
    /**
     * 1 means the open-VIP image is shown and 2 the next-VIP image; the ivUserInfoType focus
     * listener reads it to pick the matching normal or selected image.
     */
    private var vipType = 1

    private var collectAdapter: ObjectAdapter? = null
    private var topSettingAdapter: ObjectAdapter? = null
    private var bottomSettingAdapter: ObjectAdapter? = null

    private val viewModel: CollectViewModel by viewModels()
    private var logoutDialog: LogoutDialog? = null

    /**
     * MainReporter.onPageCreate here is paired with onPageDestroy in onDestroy.
     */
    override fun initView() {
        MainReporter.onPageCreate()
        mBinding.ivUserInfoType.requestFocus()
        refreshUserInfo()
        initCollectGrid()
        initSettingLists()
    }

    /**
     * Data arrives after refreshUserInfo calls loadCollectVodData for a logged-in user; a null
     * result, or one with a null or empty list, hides both the title and the grid.
     */
    override fun observeData() {
        viewModel.collectData.observe(this) { data ->
            if (data?.data.isNullOrEmpty()) {
                mBinding.tvUserCenterCollect.visible(false)
                mBinding.userCenterCollect.visible(false)
            } else {
                // Non-null here because isNullOrEmpty returned false, which covers a null data
                // object as well.
                data!!
                mBinding.tvUserCenterCollect.visible(true)
                mBinding.userCenterCollect.visible(true)
                val card = Card().apply { name = "更多" }
                // The "更多" card is appended to a copy of the observed list, so it is always the last
                // cell of the grid. It has no image, which is how the click handler tells it apart
                // from real cards.
                val list = data.data.toMutableList()
                list.add(card)
                collectAdapter?.setData(list)
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initCollectGrid() {
        mBinding.userCenterCollect.setHorizontalSpacing(ScreenScaler.getDefault().scaleWidth(20))
        val baseAdapter = CollectAdapter()
        // The listener tells the appended "更多" card from real cards by its empty image and its
        // name, and handles the two differently.
        baseAdapter.setOnItemClickListener { _, data ->
            val card = data as Card
            if (card.img.isNullOrEmpty() && card.name.contains("更多")) {
                // A synthetic type-2 item matches none of the special types in handleItemClick, so
                // it follows the route path: it needs login and opens presenter/history.
                handleItemClick(UserSettingItem().apply {
                    this.type = 2
                    this.name = "我的收藏"
                    this.icon = R.drawable.ic_user_setting_collect
                    this.routeUrl = "presenter/history"
                    this.needLogin = true
                })
            } else {
                // A failure while starting VodActivity is only printed, so a bad card does not
                // crash the grid.
                try {
                    VodActivity.start(this@UserCenterActivity, card.id, "收藏")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        collectAdapter = ObjectAdapter(baseAdapter)
        mBinding.userCenterCollect.adapter = ItemBridgeAdapter(collectAdapter)
    }
    /**
     * Both rows use the same adapter type, but the bottom row catches type 11 (log out) before
     * handleItemClick, because that item has no routeUrl and handleItemClick would just return on
     * it.
     */
    private fun initSettingLists() {
        // 顶部设置区域
        mBinding.userCenterSettingTop.setHorizontalSpacing(ScreenScaler.getDefault().scaleWidth(20))
        val topAdapter = UserSettingAdapter()
        topAdapter.setOnItemClickListener { _, item ->
            handleItemClick(item as UserSettingItem)
        }
        topSettingAdapter = ObjectAdapter(topAdapter)
        mBinding.userCenterSettingTop.adapter = ItemBridgeAdapter(topSettingAdapter)
        topSettingAdapter?.setData(buildTopItems())

        // 底部设置区域
        mBinding.userCenterSettingBottom.setHorizontalSpacing(ScreenScaler.getDefault().scaleWidth(20))
        val bottomAdapter = UserSettingAdapter()
        bottomAdapter.setOnItemClickListener { _, item ->
            val settingItem = item as UserSettingItem
            if (settingItem.type == 11) {
                toggleLogoutDialog()
            } else {
                handleItemClick(settingItem)
            }
        }
        bottomSettingAdapter = ObjectAdapter(bottomAdapter)
        mBinding.userCenterSettingBottom.adapter = ItemBridgeAdapter(bottomSettingAdapter)
        bottomSettingAdapter?.setData(buildBottomItems())
    }
    /**
     * Types 3, 4 and 9 get no routeUrl because handleItemClick runs them locally before it checks
     * the route; the others open their route, and types 12 and 13 require login first.
     */
    private fun buildTopItems(): List<UserSettingItem> {
        val items = mutableListOf<UserSettingItem>()

        // 积分
        items.add(UserSettingItem().apply {
            type = 12
            name = "积分"
            icon = R.drawable.open_vip
            selectIcon = R.drawable.open_vip_select
            routeUrl = "user/exchangeVip"
            needLogin = true
        })

        // 直播源自建
        items.add(UserSettingItem().apply {
            type = 13
            name = "直播源自建"
            icon = R.drawable.icon_user_player
            selectIcon = R.drawable.icon_user_player_select
            routeUrl = "presenter/selfBuilt"
            needLogin = true
        })

        // 版本更新
        items.add(UserSettingItem().apply {
            type = 3
            name = "V" + DeviceInfo.getVersionName(AppContextHolder.appContext)
            // Read once when the list is built, so the label only changes when the list is
            // rebuilt, which the top row never is after initView.
            secondName = StringUtils.pick(AppContext.instance.hasUpdate(), "有可用升级", "已是最新版本啦")
            icon = R.drawable.icon_user_update
            selectIcon = R.drawable.icon_user_update_select
        })

        // 网络诊断
        items.add(UserSettingItem().apply {
            type = 8
            name = "网络诊断"
            icon = R.drawable.icon_user_net
            selectIcon = R.drawable.icon_user_net_select
            routeUrl = "setting/netCheck"
        })

        // 开机自启动
        AppContext.instance.isAutoStart
        // No secondName is set here; toggleAutoStart fills it in on the first click.
        items.add(UserSettingItem().apply {
            this.type=4
            this.name="开机自启动"
            this.icon=R.drawable.icon_user_on
            this.selectIcon=R.drawable.icon_user_on_select
        })

        // 播放设置
        items.add(UserSettingItem().apply {
            type = 6
            name = "播放设置"
            icon = R.drawable.icon_user_player
            selectIcon = R.drawable.icon_user_player_select
            routeUrl = "setting/videoDecode"
        })

        // 日志上报
        items.add(UserSettingItem().apply {
            type = 9
            name = "日志上报"
            icon = R.drawable.icon_user_rz
            selectIcon = R.drawable.icon_user_rz_select
        })

        return items
    }
    /**
     * Rebuilt by logout3 and onResume, so the log-out entry appears or disappears with the current
     * isLoggedIn value.
     */
    private fun buildBottomItems(): List<UserSettingItem> {
        val items = mutableListOf<UserSettingItem>()

        // 手机版
        items.add(UserSettingItem().apply {
            this.type=5
            this.name="手机版"
            this.icon=R.drawable.icon_user_app
            this.selectIcon=R.drawable.icon_user_app_select
            this.routeUrl="setting/mobileDownload"
        })

        // 隐私政策
        items.add(UserSettingItem().apply {
            type = 7
            name = "隐私政策"
            icon = R.drawable.icon_user_ys
            selectIcon = R.drawable.icon_user_ys_select
            routeUrl = "setting/about"
        })

        // 联系我们
        items.add(UserSettingItem().apply {
            type = 10
            name = "联系我们"
            icon = R.drawable.icon_user_constant
            selectIcon = R.drawable.icon_user_constant_select
            routeUrl = "setting/contact"
        })

        // 退出登录
        if (AppContext.instance.isLoggedIn) {
            items.add(UserSettingItem().apply {
                type = 11
                name = "退出登录"
                icon = R.drawable.icon_user_logout
                selectIcon = R.drawable.icon_user_logout_select
            })
        }

        return items
    }
    /**
     * Each call sets new focus and click listeners on the header views, replacing the earlier
     * ones, so repeated calls from onResume and logout3 do not stack handlers.
     */
    fun refreshUserInfo() {
        if (AppContext.instance.isLoggedIn) {
            mBinding.tvUserInfoHtopLogin.visible(false)
            mBinding.tvUserInfoHtopName.visible(true)
            mBinding.tvUserInfoHtopName.text = VipStatusTips.getSyncTip()
            mBinding.tvUserInfoHtopDesc.text = VipStatusTips.getVipExpiryTip()
            mBinding.tvUserInfoHtopDesc.setTextColor(resources.getColor(R.color.white))
            mBinding.ivUserInfoHead.setImageResource(R.drawable.ic_head_empty_default)
            // OK on the avatar opens the account page (user/info).
            mBinding.ivUserInfoHead.isFocusable = true
            mBinding.ivUserInfoHead.setOnClickListener {
                handleItemClick(UserSettingItem().apply { type = UserSettingItem.ITEM_MINE_TYPE_USER })
            }
            mBinding.ivUserInfoType.visible(true)
            // The VIP state comes from the tip text: an expiry tip that contains "立即开通VIP" is
            // treated as non-VIP (vipType 1), and any other text as VIP (vipType 2), which also
            // shows ivUserCenterVipInfo.
            if (VipStatusTips.getVipExpiryTip().contains("立即开通VIP")) {
                vipType = 1
                mBinding.ivUserInfoType.setImageResource(R.drawable.open_vip)
                mBinding.ivUserCenterVipInfo.visible(false)
            } else {
                vipType = 2
                mBinding.ivUserInfoType.setImageResource(R.drawable.next_vip)
                mBinding.ivUserCenterVipInfo.visible(true)
            }
            // The result reaches the grid through the collectData observer in observeData, which
            // is the only place that shows the grid again.
            viewModel.loadCollectVodData(1)
        } else {
            mBinding.tvUserInfoHtopLogin.visible(true)
            mBinding.tvUserInfoHtopName.visibility = View.INVISIBLE
            mBinding.tvUserInfoHtopLogin.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    mBinding.tvUserInfoHtopLogin.setTextColor(
                        resources.getColor(R.color.color_90EEBF)
                    )
                } else {
                    mBinding.tvUserInfoHtopLogin.setTextColor(
                        resources.getColor(R.color.white)
                    )
                }
            }
            mBinding.tvUserInfoHtopLogin.setOnClickListener {
                LoginNavigator.navigateToLogin("我的", "头像", this)
            }
            mBinding.tvUserInfoHtopDesc.text = "登录皆可畅享海量影视,好剧好片一网打尽!"
            mBinding.tvUserInfoHtopDesc.setTextColor(resources.getColor(R.color.color_90EEBF))
            mBinding.ivUserCenterVipInfo.visible(false)
            mBinding.ivUserInfoHead.setImageResource(R.drawable.icon_mine_head_bg)
            mBinding.ivUserInfoType.visible(false)
            // The grid is hidden here directly, because no collect data is requested for a
            // logged-out user and the observer would not fire.
            mBinding.tvUserCenterCollect.visible(false)
            mBinding.userCenterCollect.visible(false)
        }
        loadCount = loadCount + 1
        // Set outside the login branch, but ivUserInfoType is only visible when logged in; the
        // when cases cover only vipType 1 and 2.
        mBinding.ivUserInfoType.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                when (vipType) {
                    1 -> mBinding.ivUserInfoType.setImageResource(R.drawable.open_vip_select)
                    2 -> mBinding.ivUserInfoType.setImageResource(R.drawable.next_vip_select)
                }
            } else {
                when (vipType) {
                    1 -> mBinding.ivUserInfoType.setImageResource(R.drawable.open_vip)
                    2 -> mBinding.ivUserInfoType.setImageResource(R.drawable.next_vip)
                }
            }
        }
        mBinding.ivUserInfoType.setOnClickListener { view: View? -> MainReporter.onVipClick("我的页面&我的会员引导") }
        loadCount = loadCount + 1
    }

    /**
     * The repository reports the result through the callback; on success it clears the uid,
     * refreshes the header and rebuilds the bottom row so the log-out entry follows the new login
     * state.
     */
    fun logout3() {
        ULiveTvDataRepository.getInstance().logout(object : DataCallback<Any?> {
            override fun onSuccess(data: Any?) {
                ToastUtils.show("退出登录成功")
                PrefsUtils.put("has_self_build_success_recent", true)
                AppContext.instance.setUid("")
                MainReporter.onLogout()
                refreshUserInfo()
                bottomSettingAdapter?.setData(buildBottomItems())
            }

            override fun onFail(code: Int, msg: String?) {
                // Shows the server message when there is one, and a fixed failure text otherwise.
                ToastUtils.show(if (msg.isNullOrEmpty()) "退出登录失败" else msg)
            }
        })
    }

    /**
     * Every click is reported first, even ones that later stop at an empty route or the login
     * check. Then types 1, 4, 3 and 9 run a local action and return; any other item needs a
     * non-empty routeUrl and, if needLogin is set, a logged-in user. For example, a logged-out
     * click on "积分" (type 12) opens login with source "积分" instead of user/exchangeVip.
     */
    private fun handleItemClick(item: UserSettingItem) {
        reportItemClick(item)
        when (item.type) {
            1 -> {
                if (AppContext.instance.isLoggedIn) {
                    TheRouter.build("user/info").navigation(this)
                } else {
                    LoginNavigator.navigateToLogin("我的", "头像", this)
                }
                return
            }
        }
        if (item.type == 4) {
            toggleAutoStart(item)
            return
        }

        if (item.type == 3) {
            checkUpdate()
            return
        }

        if (item.type == 9) {
            LogReport.startCollect()
            return
        }
        if (item.routeUrl.isEmpty()) {
            return
        }

        if (item.needLogin && !AppContext.instance.isLoggedIn) {
            LoginNavigator.navigateToLogin("我的", item.name, this)
            return
        }

        TheRouter.build(item.routeUrl).navigation(this)
    }
    /**
     * The bon_name for type 3 is the fixed "升级" rather than its version label, and type 1 is "头像";
     * any other item sends its name, for example "网络诊断".
     */
    private fun reportItemClick(item: UserSettingItem) {
        val params: MutableMap<String, Any?> = ArrayMap<String, Any?>()
        params["bon_name"] = when (item.type) {
            3 -> "升级"
            1 -> "头像"
            else -> item.name
        }
        Analytics.track("mypage_bonclick", params)
    }
    /**
     * The new state is the negation of the stored one: if auto-start was off, it is turned on and
     * secondName becomes "开机自启动功能已打开", which is then tracked and shown as a toast.
     */
    private fun toggleAutoStart(item: UserSettingItem) {
        val currentAutoStart = AppContext.instance.isAutoStart
        AppContext.instance.setAutoStart(!currentAutoStart)
        val params: MutableMap<String, Any?> = ArrayMap()
        item.secondName = StringUtils.pick(!currentAutoStart, "开机自启动功能已打开", "开机自启动功能已关闭")
        params["bon_name"] = item.secondName
        Analytics.track("mypage_bonclick", params)
        ToastUtils.show(item.secondName)
    }

    /**
     * Acts as a toggle: if the dialog is already added it is dismissed and true is returned;
     * otherwise it is shown and false is returned.
     */
    private fun toggleLogoutDialog(): Boolean {
        if (logoutDialog != null && logoutDialog!!.isAdded) {
            logoutDialog?.dismissAllowingStateLoss()
            return true
        }

        // The dialog and its listener are created only once and reused on later opens; only
        // confirm starts the logout.
        if (logoutDialog == null) {
            logoutDialog = LogoutDialog.newInstance()
            logoutDialog?.setListener(object : LogoutDialog.Listener {
                override fun onConfirm() {
                    ToastUtils.show("正在退出登录，请稍后...")
                    logout3()
                }

                override fun cancel() {
                }
            })
        }

        logoutDialog?.show(supportFragmentManager, "LogoutDialog")
        return false
    }

    private fun checkUpdate() {
        // Uses the same hasUpdate check as the version item's label, so with no update it only
        // shows a toast and never opens the updater.
        if (!AppContext.instance.hasUpdate()) {
            ToastUtils.show("已经是最新版本啦")
            return
        }

        XUpdate.newBuild(this)
            .updateUrl("upgrade")
            .update()
    }

    override fun onDestroy() {
        super.onDestroy()
        MainReporter.onPageDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Skipped until refreshUserInfo has run once, since that call is what brings loadCount to
        // 2. After that, every resume rebuilds the header and bottom row, so changes made on other
        // screens, such as logging in, show up here.
        if (loadCount >= 2) {
            refreshUserInfo()
            bottomSettingAdapter?.setData(buildBottomItems())
        }
    }
}

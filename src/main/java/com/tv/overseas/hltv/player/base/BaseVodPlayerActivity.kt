/*
 * Adds a speed picker and collect handling on top of the base player. onChildClick lets the base
 * class handle its event codes first, then opens the speed menu for its own code. A chosen speed
 * is checked against the current setting and VIP status, stored in the shared PlayerSettings,
 * applied to the video view and reported through Analytics2. Collect and cancel are forwarded to
 * the view model from getCollectManager.
 */
package com.tv.overseas.hltv.player.base

import android.os.Bundle
import com.tv.overseas.hltv.common.model.bean.VodSpeedItemBean
import app.core.AppConfig2
import app.core.Analytics2
import app.core.BaseViewModel
import app.core.ItemInfo
import app.core.PickerDialog
import app.core.PlayerSettings
import app.core.SeekTimeConfig
import app.core.getSpeedItems

abstract class BaseVodPlayerActivity(layoutId: Int) : BasePlayerActivity(layoutId) {

    override fun onChildClick(eventCode: Int, bundle: Any?, isFromLongPress: Boolean) {
        super.onChildClick(eventCode, bundle, isFromLongPress)
        when (eventCode) {
            1479 -> showSpeedMenu()
            1480 -> onSpeedSelected()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Loaded before super.onCreate, so it is ready before the base setup runs.
        SeekTimeConfig.loadSeekOnceTime()
        super.onCreate(savedInstanceState)
    }

    fun showSpeedMenu() {
        val pickerDialog = PickerDialog.newInstance()
        pickerDialog.setOnItemSelectedListener(object : PickerDialog.OnItemSelectedListener {
            override fun onItemSelected(data: ItemInfo) {
                val itemBean = data as VodSpeedItemBean
                // Picking the speed already in use does nothing, so no event is tracked.
                if (PlayerSettings.speed == itemBean.speed) {
                    return
                }
                // A VIP-only speed chosen by a non-VIP user opens the VIP page and leaves the
                // speed unchanged.
                if (itemBean.isVip && !AppConfig2.isVipUser()) {
                    AppConfig2.openVipPage(
                        "点播&倍速",
                        getVipPosition().toString(),
                        getContentName().toString()
                    )
                    return
                }
                PlayerSettings.speed = itemBean.speed
                PlayerSettings.speedLabel = itemBean.name
                this@BaseVodPlayerActivity.videoView.setSpeed(PlayerSettings.speed)
                val hashMap = HashMap<String, String>()
                hashMap["content_name"] = getContentName() ?: ""
                hashMap["t_tag"] = getTTag() ?: ""
                hashMap["c_tag"] = getCTag() ?: ""
                hashMap["p_tag"] = getPTag() ?: ""
                hashMap["speed_type"] = itemBean.name
                Analytics2.track("vodspeed_click", hashMap)
            }
        })
        val selectedMenuItems = getSpeedItems()
        var selectedIndex = selectedMenuItems.indexOfFirst { it.isSelected }

        if (selectedIndex == -1) {
            // When no item is marked selected, the picker opens on the third item.
            selectedIndex = 2
        }
        pickerDialog.show(
            supportFragmentManager,
            selectedMenuItems, selectedIndex
        )
        pickerDialog.start()
    }

    fun onSpeedSelected() {}

    override fun cancelCollect() {
        val collectManager = getCollectManager()
        // A null manager makes this a no-op.
        collectManager?.cancelCollect()
    }

    override fun addCollect() {
        val collectManager = getCollectManager()
        collectManager?.addCollect()
    }

    abstract fun getCollectManager(): BaseViewModel?

}

/*
 * Builds the row of four playback menu entries shown above the seek bar: route, speed, favorite
 * and feedback. setMenuData rebuilds the list from the current VodInfoData and PlayerSettings and
 * hands it to the adapter. A click on any entry is forwarded to controlWrapper as that entry's
 * clickEvent code, along with its autoHideControl flag. Labels and selection states are read when
 * the list is built, so a changed favorite, speed or route shows only after the next setMenuData
 * call.
 */
package com.tv.overseas.hltv.player.vod.control

import android.content.Context
import android.util.AttributeSet
import app.core.ItemBridgeAdapter
import app.core.MenuItemAdapter
import app.core.ObjectAdapter
import app.core.PlayerSettings
import app.core.ScreenScaler
import com.ralredor.tvrecyclerview.widget.TvHorizontalGridView
import com.jx.global.engine.player.control.ControlWrapper
import com.tv.overseas.hltv.common.bean.VodInfoData
import com.tv.overseas.hltv.player.R
import com.tv.overseas.hltv.player.bean.VodMenuItemData
import java.util.ArrayList

/**
 * 点播菜单列表
 */
class VodMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TvHorizontalGridView(context, attrs, defStyleAttr) {

    companion object

    /**
     * Set by the owning seek control in attach; while it is null, clicks are silently dropped.
     */
    var controlWrapper: ControlWrapper? = null

    /**
     * Reused list; buildMenu clears it before adding, so repeated builds never duplicate entries.
     */
    private val menuItems = ArrayList<VodMenuItemData>()
    /**
     * Receives item clicks from the adapter; its listener is installed in init.
     */
    private val clickDispatcher = MenuItemAdapter()
    private var menuAdapter: ObjectAdapter? = null

    init {
        horizontalSpacing = ScreenScaler.getInstance().scaleWidth(50)
        val objectAdapter = ObjectAdapter(clickDispatcher)
        menuAdapter = objectAdapter
        adapter = ItemBridgeAdapter(objectAdapter)
        // The cast holds because the only items supplied are the VodMenuItemData entries in
        // menuItems.
        clickDispatcher.setOnItemClickListener { view, data ->
            val item = data as VodMenuItemData
            // The clickEvent code is passed through unchanged; the favorite entry passes
            // autoHideControl = false, the others use the data class default.
            controlWrapper?.onChildClick(item.clickEvent, null, item.autoHideControl)
        }
    }

    /**
     * Rebuilds the entries, then pushes the list to the adapter.
     */
    fun setMenuData(data: VodInfoData) {
        buildMenu(data.isFavorite)
        menuAdapter?.setItems(menuItems)
    }

    /**
     * Always produces the same four entries in the order type 0 to 3; only the texts and the
     * favorite selection vary between calls.
     */
    fun buildMenu(isFavorite: Boolean) {
        menuItems.clear()
        val speedFocusIcon = R.drawable.ic_vod_play_control_line_focus
        val speedIcon = R.drawable.ic_vod_play_control_line
        menuItems.add(
            VodMenuItemData(
                type = 0,
                focusIcon = speedFocusIcon,
                normalIcon = speedIcon,
                selectedIcon = speedIcon,
                normalName = "线路",
                selectedName = "线路",
                selectedAttrName = PlayerSettings.currentVideo?.name ?: "切换线路",
                isLongWidth = true,
                clickEvent = 1486,
            )
        )
        val selectIcon = R.drawable.ic_vod_play_control_speed_focus
        val endSelectIcon = R.drawable.ic_vod_play_control_speed
        menuItems.add(
            VodMenuItemData(
                type = 1,
                focusIcon = selectIcon,
                normalIcon = endSelectIcon,
                selectedIcon = endSelectIcon,
                normalName = "倍速",
                selectedName = "",
                selectedAttrName = PlayerSettings.speedLabel,
                clickEvent = 1479,
            )
        )
        val collectFocusIcon = R.drawable.ic_vod_play_control_collect_focus
        val collectIcon = R.drawable.ic_vod_play_control_collect
        val collectSelected = R.drawable.ic_vod_play_control_collect_selected

        menuItems.add(
            VodMenuItemData(
                type = 2,
                focusIcon = collectFocusIcon,
                normalIcon = collectIcon,
                selectedIcon = collectSelected,
                normalName = "收藏",
                selectedName = "已收藏",
                selectedAttrName = "",
                isSelected = isFavorite,
                clickEvent = 1484,
                autoHideControl = false,
            )
        )
        val feedbackFocusIcon = R.drawable.ic_vod_play_control_feedback_focus
        val feedbackIcon = R.drawable.ic_vod_play_control_feedback
        menuItems.add(
            VodMenuItemData(
                type = 3,
                focusIcon = feedbackFocusIcon,
                normalIcon = feedbackIcon,
                selectedIcon = feedbackIcon,
                normalName = "反馈",
                selectedName = "",
                selectedAttrName = "",
                clickEvent = 1485,
            )
        )
    }

}

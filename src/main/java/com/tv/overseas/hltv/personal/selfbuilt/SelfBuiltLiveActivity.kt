/*
 * Shows a left-hand menu beside a ViewPager2 that holds four pre-built fragments. The menu and the
 * pager are linked through selectedMenuIndex: the focus listener sets it, and a click moves the
 * pager to it. currentFragment follows the visible page, so that leaving the menu can hand focus
 * to that page. Two LiveData streams from the view model move the menu selection from outside the
 * activity. Back presses may be held for three seconds while a cleaner runs before the activity
 * finishes.
 */
package com.tv.overseas.hltv.personal.selfbuilt

import android.util.ArrayMap
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.core.Analytics
import app.core.BaseBindingFragment
import app.core.ItemBridgeAdapter
import app.core.LeftMenuAdapter
import app.core.ObjectAdapter
import app.core.PrefsUtils
import app.core.ScreenScaler
import app.core.SelfBuildCreateFragment
import app.core.SelfBuildImportFragment
import app.core.SelfBuildManageFragment
import app.core.SelfBuildSortFragment
import app.core.SelfBuiltLiveViewModel
import app.core.ToastUtils
import app.core.UserDataCleaner
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.bean.LeftMenuData
import com.tv.overseas.hltv.personal.R
import com.tv.overseas.hltv.personal.databinding.PerActivitySelfBuildLiveBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelfBuiltLiveActivity : BaseKtActivity(R.layout.per_activity_self_build_live) {

    private val mBinding by viewBinding(PerActivitySelfBuildLiveBinding::bind)
    private val viewModel: SelfBuiltLiveViewModel by viewModels()

    /**
     * 左侧菜单
     */
    private lateinit var menuList: ArrayList<LeftMenuData>
    /**
     * The position in this list is the pager position, and menu item indexes are used directly as
     * positions, so each data.index must stay within 0 until size.
     */
    private val fragments = ArrayList<BaseBindingFragment>()
    private val pagerAdapter by lazy { MenuPagerAdapter(this) }
    /**
     * Starts as the first fragment and is updated by the page-change callback in initFragments.
     */
    private var currentFragment: BaseBindingFragment? = null
    private var selectedMenuIndex = 0
    private var menuAdapter: ObjectAdapter? = null
    /**
     * Set while the delayed finish is pending, so that further back presses are ignored until it
     * runs.
     */
    private var exitPending = false

    override fun initView() {
        initMenu()
        initFragments()
    }

    override fun initData() {
        // do nothing
    }

    override fun observeData() {
        viewModel.importedLive.observe(this) {
            mBinding.leftMenu.setSelectedPosition(it)
            mBinding.leftMenu.requestFocus()
        }
        // Resets everything to the first entry: it clears the old item's flag, marks item 0,
        // redraws all rows, jumps the pager without animation and drops the menu's focus.
        viewModel.sortLive.observe(this) {
            mBinding.leftMenu.selectedPosition = 0
            menuList[selectedMenuIndex].isSelected = false
            menuList[0].isSelected = true
            selectedMenuIndex = 0
            menuAdapter?.notifyItemRangeChanged(0, menuList.size)
            mBinding.pager.setCurrentItem(0, false)
            mBinding.leftMenu.clearFocus()
        }
    }

    private fun initMenu() {
        menuList = viewModel.buildMenuItems()
        mBinding.leftMenu.setVerticalSpacing(ScreenScaler.getInstance().scale(24))
        val adapter = LeftMenuAdapter()

        // The clicked item's index is not read here; the pager moves to selectedMenuIndex as last
        // set by the focus listener below.
        adapter.setOnItemClickListener { view: View, item: Any? ->
            val data = item as LeftMenuData
            logBonClick(data.name)
            menuAdapter?.notifyItemRangeChanged(0, menuList.size)
            mBinding.pager.setCurrentItem(selectedMenuIndex, false)

        }

        adapter.setOnItemFocusChangedListener { view: View, item: Any?, hasFocus: Boolean ->
            if (hasFocus) {
                val data = item as LeftMenuData
                selectedMenuIndex = data.index
            }
        }
        menuAdapter = ObjectAdapter(adapter)
        mBinding.leftMenu.setAdapter(ItemBridgeAdapter(menuAdapter))
        menuAdapter?.setItems(menuList)
        // Only direction 2 passes focus into the visible fragment; the listener returns true for
        // every direction.
        mBinding.leftMenu.setOverstepBorderListener { view, viewHolder, direction ->
            if (direction == 2) {
                currentFragment?.requestInitialFocus()
            }
            true
        }
    }

    private fun initFragments() {
        fragments.add(SelfBuildImportFragment())
        fragments.add(SelfBuildCreateFragment())
        fragments.add(SelfBuildManageFragment())
        fragments.add(SelfBuildSortFragment())
        mBinding.pager.adapter = pagerAdapter
        currentFragment = fragments[0]
        // Keeps currentFragment matched to the shown page; for example, after setCurrentItem(2),
        // focus leaving the menu goes to fragments[2].
        mBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentFragment = fragments[position]
            }
        })
    }


    private fun logBonClick(name: String) {
        val params: MutableMap<String, Any> = ArrayMap()
        params["bon_name"] = name
        Analytics.logEvent("selfchannel_bonclick", params)
    }

    /**
     * When the stored flag is true, the cleaner is started, a toast is shown and the finish is
     * delayed by 3000 ms; otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        if (exitPending) {
            return
        }
        val hasSelfBuildSuccessRecent =
            PrefsUtils.decodeBoolean("has_self_build_success_recent")
        if (hasSelfBuildSuccessRecent) {
            UserDataCleaner.getInstance().clean()
            ToastUtils.show("正在同步自建频道，请稍后..")
            exitPending = true
            // The coroutine is tied to lifecycleScope, so it is cancelled, and finish() is
            // skipped, if the activity is destroyed first.
            lifecycleScope.launch {
                delay(3000)
                exitPending = false
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Serves the existing instances from fragments by position instead of creating new ones, and
     * its item count follows the list size.
     */
    inner class MenuPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]

    }

}

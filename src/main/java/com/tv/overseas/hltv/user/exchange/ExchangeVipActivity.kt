/*
 * Runs a points-exchange screen: a left menu grid picks which of three fragment pages the
 * ViewPager2 shows. The view model builds the menu items. Focusing an item records its index, and
 * clicking then switches the pager to that index and reports the item's name. The pager's selected
 * page is kept as focusedFragment, so focus can move right into it from the menu, while the view
 * model's borderReached sends focus back to the menu. The points count is fetched again on every
 * resume.
 */
package com.tv.overseas.hltv.user.exchange

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.common.bean.LeftMenuData
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.databinding.ActivityExchangeVipBinding
import app.core.ExchangeFragment
import app.core.ExchangeVipViewModel
import app.core.ItemAdapter
import app.core.JfDetailFragment
import app.core.JfManager
import app.core.JfTaskFragment
import app.core.LeftMenuAdapter
import app.core.MenuBridgeAdapter
import app.core.ScreenScaler
import app.core.ViewModelFragment

/**
 * 兑换vip
 */
class ExchangeVipActivity : BaseKtActivity(R.layout.activity_exchange_vip) {

    private var menuAdapter: ItemAdapter? = null
    private lateinit var mMenuList: ArrayList<LeftMenuData>
    /**
     * False when the extra is missing or the intent is null; it is only passed on to the menu
     * reports.
     */
    private val fromDialog by lazy {
        intent?.getBooleanExtra("from_dialog", false) ?: false
    }
    private var selectedIndex = 0 //选中的菜单

    private val mBinding by viewBinding(ActivityExchangeVipBinding::bind)

    private val viewModel by viewModels<ExchangeVipViewModel>()
    /**
     * A fragment's place in this list is its pager page index, and selectedIndex from the menu
     * items is used against it directly.
     */
    private val fragments = arrayListOf<ViewModelFragment>()

    /**
     * Starts at the first page and then follows the pager, so moving off the menu edge focuses
     * whichever page is shown.
     */
    private var focusedFragment: ViewModelFragment? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the count is re-fetched each time the screen returns to the
        // foreground.
        observeCounter()
    }

    override fun initView() {
        //左侧菜单
        setMenu()
        //右侧内容
        setFragment()

    }

    private fun setMenu() {
        mMenuList = viewModel.buildLeftMenu()
        mBinding.menuGrid.verticalSpacing =
            ScreenScaler.getInstance().scaleHeight(24)
        val leftMenuAdapter = LeftMenuAdapter()
        leftMenuAdapter.setOnItemClickListener { self, item ->
            item as LeftMenuData

            //界面刷新与属性变更同步一致
            menuAdapter?.notifyItemRangeChanged(0, mMenuList.size)
            // Uses the index recorded by the focus listener, not the clicked item, and changes the
            // page at once with no animation.
            mBinding.viewPager.setCurrentItem(selectedIndex, false) //下标

            //上报菜单选择
            JfManager.reportMenu(fromDialog, mMenuList[selectedIndex].name) //界面名称
        }
        leftMenuAdapter.onItemFocusChanged { itemView, item, hasFocus ->

            if (hasFocus) {
                selectedIndex = (item as LeftMenuData).index
            }

        }

        menuAdapter = ItemAdapter(leftMenuAdapter)
        //包桥
        mBinding.menuGrid.adapter = MenuBridgeAdapter(menuAdapter)
        menuAdapter?.submit(mMenuList)
        // Only position 2 forwards focus rightwards into the current page; the listener returns
        // true for every position.
        mBinding.menuGrid.setOverstepBorderListener { view, helper, position ->
            if (position == 2) {
                focusedFragment?.onFocusComing(View.FOCUS_RIGHT)
            }
            true
        }
    }

    private fun setFragment() {
        // Filled before the adapter is attached, so the pager sees three pages from the start.
        fragments.add(JfTaskFragment())
        fragments.add(ExchangeFragment())
        fragments.add(JfDetailFragment())
        mBinding.viewPager.adapter = pagerAdapter
        focusedFragment = fragments[0]

        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                focusedFragment = fragments[position]
            }
        })
    }

    /**
     * 观察计数
     */
    fun observeCounter() {
        JfManager.getJfNum {
            // If the callback arrives after the activity is destroyed, the view is not touched.
            if (isDestroyed) {
                return@getJfNum
            }
            //刷新数量
            mBinding.tvCount.text = it.toString()
        }
    }

    override fun observeData() {
        viewModel.borderReached.observe(this) {
            requestTabFocus(it)
        }
    }

    private val pagerAdapter by lazy {
        PagerFragmentAdapter(this)
    }

    inner class PagerFragmentAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            // Returns the pre-built instances, so each position maps to one fixed fragment object.
            return this@ExchangeVipActivity.fragments[position]
        }

        override fun getItemCount(): Int {
            return this@ExchangeVipActivity.fragments.size
        }
    }

    /**
     * The Boolean is not read; any borderReached emission returns focus to the menu grid.
     */
    private fun requestTabFocus(it: Boolean?) {
        mBinding.menuGrid.requestFocus()
    }
}

/*
 * Shows history in two pages, VOD and live, inside a ViewPager2, and focusing a tab switches to
 * its page. The page callback keeps currentFragment in step with the shown page. The shared tab
 * key listener uses currentFragment so that DPAD down calls that fragment's onInit. fragments must
 * be filled before the adapter is attached.
 */
package com.tv.overseas.hltv.personal.history

import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.core.BaseViewModelFragment
import app.core.HistoryLiveFragment
import app.core.HistoryVodFragment
import app.core.activityViewBinding
import app.core.emptyBindingCallback
import app.core.findRootView
import com.tv.overseas.hltv.common.base.BaseKtActivity
import com.tv.overseas.hltv.personal.R
import com.tv.overseas.hltv.personal.databinding.ActivityHistoryBinding

/**
 * 历史记录
 */

class HistoryActivity : BaseKtActivity(R.layout.activity_history) {
    private val mBinding: ActivityHistoryBinding by activityViewBinding(this, emptyBindingCallback()) { activity: ComponentActivity ->
        ActivityHistoryBinding.bind(findRootView(activity))
    }
    /**
     * Order matches pager positions: 0 is VOD and 1 is live, and the adapter reads this list
     * directly.
     */
    private val fragments = ArrayList<BaseViewModelFragment>()

    private var lastFocusedView: View? = null

    // 上一个焦点位置
    private var previousFocusView: View? = null

    /**
     * Set only by the page-change callback; while it is null, DPAD down just consumes the key.
     */
    private var currentFragment: BaseViewModelFragment? = null

    private lateinit var pagerAdapter: HistoryPagerAdapter

    override fun initView() {
        pagerAdapter = HistoryPagerAdapter(this)

        fragments.add(HistoryVodFragment())
        fragments.add(HistoryLiveFragment())

        mBinding.viewPager.adapter = pagerAdapter
        // With two pages and a limit of 2, both fragments stay attached when tabs switch.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // 更新当前选中的Fragment
                currentFragment = fragments[position]
            }
        })

        mBinding.tabVod.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Clears the selected mark that DPAD down set, once focus comes back to this tab.
                v.isSelected = false
                mBinding.viewPager.setCurrentItem(0, false)
                previousFocusView = null
                lastFocusedView = v
            }
        }
        mBinding.tabVod.setOnKeyListener(keyListener)

        mBinding.tabLive.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.isSelected = false
                mBinding.viewPager.setCurrentItem(1, false)
                previousFocusView = null
                lastFocusedView = v
            }
        }
        mBinding.tabLive.setOnKeyListener(keyListener)
    }

    private val keyListener: View.OnKeyListener = View.OnKeyListener { v, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // The isVisible check skips a fragment that is not shown yet.
                    if (currentFragment?.isVisible == true) {
                        currentFragment?.onInit()
                        v.isSelected = true
                    }
                    // The key is consumed whether or not a fragment took it, so default focus
                    // search never runs downward from the tabs.
                    return@OnKeyListener true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left from the first tab is swallowed, so focus cannot leave the tab row on
                    // that side.
                    if (v == mBinding.tabVod) {
                        return@OnKeyListener true
                    }
                }
            }
        }
        // Other keys and key-up events fall through to default handling.
        return@OnKeyListener false
    }

    inner class HistoryPagerAdapter(activity: BaseKtActivity) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}

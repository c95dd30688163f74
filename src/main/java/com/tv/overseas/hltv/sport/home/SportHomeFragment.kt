/*
 * Builds a TV sports home screen as one RecyclerView whose rows come from four view-model LiveData
 * streams. Banner data replaces the list. Hot-event data inserts a title and its row after the
 * banner. Race-list data appends a title, its row and a footer. Loading starts in initData and
 * repeats after a load error, when the fragment is shown again, or on resume once the first banner
 * has arrived. Focus goes to FocusManager's saved view if there is one, otherwise to the banner
 * controls, and TabManager is released when loading finishes or fails and when the fragment hides
 * or stops.
 */
package com.tv.overseas.hltv.sport.home

import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.BaseFragment2
import app.core.BaseKViewModel
import app.core.FocusKeyHandler
import app.core.FocusManager
import app.core.ItemAdapter
import app.core.LoadingIndicator
import app.core.SportHomeViewModel
import app.core.TabManager
import app.core.ToastUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tv.overseas.hltv.sport.R
import com.tv.overseas.hltv.sport.bean.SportBannerDate
import com.tv.overseas.hltv.sport.bean.SportHomeBottomBean
import com.tv.overseas.hltv.sport.bean.SportHomeHotBean
import com.tv.overseas.hltv.sport.bean.SportHomeTitleBean
import com.tv.overseas.hltv.sport.databinding.FragmentSportHomeBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.core.ItemBridgeAdapter

class SportHomeFragment : BaseFragment2(R.layout.fragment_sport_home) {
    private val viewModel: SportHomeViewModel by viewModels()
    private val mBinding: FragmentSportHomeBinding by viewBinding(FragmentSportHomeBinding::bind)
    private var focusManager: FocusKeyHandler? = null
    private var adapter: ItemAdapter? = null
    private var bannerDate: SportBannerDate? = null
    /**
     * Stays true until the first banner arrives, so onResume does not reload before any data
     * exists.
     */
    private var isInitialLoad: Boolean = true
    /**
     * Set only when a non-empty race list was appended, and reset before each reload started from
     * onVisibilityChanged.
     */
    private var hasFocusItems = false

    override fun initViewObservable() {
        // Each error shows a toast and retries the banner load 3000 ms later inside
        // lifecycleScope, so a persistent failure retries every three seconds.
        viewModel.loadError.observe(this) { showLoading ->
            TabManager.instance.release()
            lifecycleScope.launch {
                ToastUtils.show("请求失败,请稍后正在重新加载")
                delay(3000)
                viewModel.loadBannerData()
            }
        }
        viewModel.bannerData.observe(this) { bannerData ->
            bannerDate = bannerData
            // Clearing first means every banner load replaces the whole list, dropping hot and
            // race rows from the previous load.
            adapter?.clear()
            adapter?.insert(0, bannerData)
            isInitialLoad = false
            FocusManager.instance.clear()
        }
        viewModel.hotData.observe(this) {
            // With an empty list the title goes to 0 and the row to 1; with the banner at 0 they
            // go to 1 and 2.
            val index = if (adapter?.size() == 0) 0 else 1
            adapter?.insert(index, SportHomeTitleBean("热门赛事"))
            adapter?.insert(index + 1, it)
        }
        viewModel.raceListData.observe(this) {
            // A null or empty match list appends nothing and leaves hasFocusItems unchanged.
            if (it.matchItemList == null || (it.matchItemList!!.isEmpty())) return@observe
            hasFocusItems = true
            adapter?.add(SportHomeTitleBean("我的焦点赛事"))
            adapter?.add(it)
            adapter?.add(SportHomeBottomBean())
        }
        viewModel.raceLoadFinished.observe(this) {
            TabManager.instance.release()
        }
    }

    private fun requestBannerFocus() {
        if (!isVisible) return
        // 4 is the tab index checked for the sport page
        if (TabManager.instance.getCurrentTab() == 4) {
            // Both requests run 200 ms later, and each rechecks isVisible because the fragment can
            // be hidden during the delay.
            mBinding.root.findViewById<LinearLayout>(R.id.ll_sport_banner_more).postDelayed({
                requestBannerMoreFocus()
            }, 200)
            mBinding.root.findViewById<TextView>(R.id.tv_banner_video_click).postDelayed({
                requestBannerVideoFocus()
            }, 200)
        }
    }

    private fun requestBannerMoreFocus() {
        if (isVisible) {
            mBinding.root.findViewById<LinearLayout>(R.id.ll_sport_banner_more).requestFocus()
        }
    }

    private fun requestBannerVideoFocus() {
        if (isVisible) {
            mBinding.root.findViewById<TextView>(R.id.tv_banner_video_click).requestFocus()
        }
    }

    private fun onVisibilityChanged(showLoading: Boolean) {
        // Reloads only when restoreFocus returns true; the flag is true from onHiddenChanged and
        // false from onResume.
        if (FocusManager.instance.restoreFocus(showLoading)) {
            hasFocusItems = false
            TabManager.instance.activate()
            viewModel.loadBannerData()
        }
    }

    override fun initData() {
        viewModel.loadBannerData()
    }

    override fun initView(view: View) {
        val oldFocusChangeListener = { v: View, position: Int ->
            when (position) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    onFocusLeave()
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (hasFocusItems) {
                    }
                }
            }
        }

        val newFocusChangeListener = { v: View, position: Int ->
            if (position == KeyEvent.KEYCODE_DPAD_LEFT) onFocusLeave()
        }


        focusManager = FocusKeyHandler(
            oldFocusChangeListener,
            newFocusChangeListener
        )
        // One FocusKeyHandler wraps both key listeners and is shared with the adapter; DPAD_LEFT
        // in either listener calls onFocusLeave.
        adapter = ItemAdapter(focusManager!!)
        // Keeps the focused row aligned at 45 percent of the list's height while scrolling.
        mBinding.recyclerView.setWindowAlignmentOffsetPercent(45f)
        mBinding.recyclerView.adapter = ItemBridgeAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the shared saved view stops onFocusComing from focusing a view of the destroyed
        // layout.
        FocusManager.instance.focusView = null
    }

    /**
     * Returns true once a focus request was issued, and false only if that threw.
     */
    override fun onFocusComing(position: Int): Boolean {
        return try {
            // Restore focus to the saved view if there is one, otherwise focus the banner
            if (FocusManager.instance.focusView != null) {
                val focus = FocusManager.instance.focusView
                focus?.requestFocus()
            } else {
                requestBannerFocus()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // 处理可见性改变
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onVisibilityChanged(true)
        } else {
            TabManager.instance.release()
        }
    }

    // 恢复时数据重新加载
    override fun onResume() {
        super.onResume()
        if (isInitialLoad) return
        // Reloads on resume only after the first banner load and only while tab 4 is current.
        if (TabManager.instance.getCurrentTab() == 4) {
            onVisibilityChanged(false)
        }
    }

    override fun onStop() {
        super.onStop()
        TabManager.instance.release()
    }

    override fun getLoadingIndicator(): LoadingIndicator {
        return mBinding.loadingView
    }

    override fun getBaseViewModel(): BaseKViewModel {
        return viewModel
    }
}

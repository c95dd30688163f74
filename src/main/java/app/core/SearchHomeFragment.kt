/*
 * Hosts a search page and an explore page as child fragments in one container and switches between
 * them with two buttons on a remote. initView restores the children by tag and shows the page
 * chosen by initialTab. Each switch hides both children, adds or shows the target, sets its
 * callback and records it as currentFragment. Key events and incoming focus go to currentFragment
 * first.
 */
package app.core

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.tv.overseas.hltv.search.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchHomeFragment : BaseFragment2(R.layout.fragment_search_home) {
    companion object {
        /**
         * initialTab: 0=搜索, 1=探索
         */
        fun newInstance(initialTab: Int): SearchHomeFragment =
            SearchHomeFragment().apply {
                arguments = Bundle().also {
                    it.putInt("initialTab", initialTab)
                    // initView reads the Bundle and uses this field only as the fallback. So after
                    // newInstance(0), a recreated instance, whose field starts at 1 again, still
                    // opens the search page.
                    this@apply.initialTab = initialTab
                }
            }
    }

    /**
     * 1 selects the explore page and any other value selects the search page. newInstance sets
     * this field and also keeps the value in the arguments Bundle.
     */
    private var initialTab: Int = 1

    private val mBinding by viewBinding(SearchHomeBindingFactory())
    private var currentFragment: BaseFragment? = null
    private var searchFragment: SearchFragment? = null
    private var exploreFragment: ExploreFragment? = null
    private var lastFocusedView: View? = null

    override fun initView(view: View) {
        initialTab = arguments?.getInt("initialTab", initialTab) ?: initialTab
        // Children kept across recreation are found by tag, so the show methods reuse them instead
        // of adding a second copy.
        exploreFragment = childFragmentManager.findFragmentByTag("ExploreFragment") as? ExploreFragment
        searchFragment = childFragmentManager.findFragmentByTag("SearchFragment") as? SearchFragment
        // 默认显示探索页
        if (initialTab == 1) {
            showExploreFragment()
        } else {
            showSearchFragment()
        }

        // 探索、搜索按钮的按键处理
        mBinding.exploreButton.setOnKeyListener { v, keyCode, event ->
            handleSearchKey(v, keyCode, event)
        }
        mBinding.inputSearchButton.setOnKeyListener { v, keyCode, event ->
            handleExploreKey(v, keyCode, event)
        }
    }

    /**
     * Only key-down is handled. Left hands focus out through onFocusLeave. Down passes FOCUS_UP
     * into the current page, as if focus came in from above. Right is left to the system.
     */
    private fun handleSearchKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                showExploreFragment()
                lastFocusedView = view
                true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                onFocusLeave()
                true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                false
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                currentFragment?.onFocusComing(View.FOCUS_UP)
                true
            }

            else -> false
        }
    }

    /**
     * Unlike handleSearchKey, right is consumed, so focus cannot move right from this button. Left
     * and up are left to the system.
     */
    private fun handleExploreKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                showSearchFragment()
                lastFocusedView = view
                true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> true

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                currentFragment?.onFocusComing(View.FOCUS_UP)
                true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> false
            KeyEvent.KEYCODE_DPAD_UP -> false
            else -> false
        }
    }

    /**
     * While hidden, this returns false and retries every 100 ms on the main thread until the
     * fragment is visible or lifecycleScope is cancelled. Once visible, the current page may take
     * focus first. Otherwise the explore button takes it, and true is returned either way.
     */
    override fun onFocusComing(direction: Int): Boolean {
        if (!isVisible) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(100)
                onFocusComing(direction)
            }
            return false
        }
        if (currentFragment?.onFocusComing(direction) == true) {
            return true
        }
        mBinding.exploreButton.requestFocus()
        return true
    }

    private fun requestChildFocus() {
        // onPageSelected calls this right after showExploreFragment, so the explore button is
        // chosen there.
        val targetView = if (currentFragment is SearchFragment) {
            mBinding.inputSearchButton
        } else {
            mBinding.exploreButton
        }
        targetView.requestFocus()
    }

    private fun showExploreFragment() {
        // Hiding both children includes the target, but the later show or add in the same
        // transaction leaves it visible.
        val transaction = childFragmentManager.beginTransaction()

        // 隐藏所有 Fragment
        detachFragments(transaction)

        // 显示或添加 ExploreFragment
        if (exploreFragment == null) {
            exploreFragment = ExploreFragment()
            transaction.add(R.id.fl_content, exploreFragment!!, "ExploreFragment")
        } else {
            transaction.show(exploreFragment!!)
        }
        // The callback is set on every switch, so a child found by tag in initView also gets one.
        exploreFragment!!.fragmentCallback = (object : FragmentCallback {
            override fun onPageSelected(position: Int) {}
            override fun onExit() {
                this@SearchHomeFragment.onFocusLeave()
            }
        })

        transaction.commit()
        // commit runs later, but currentFragment changes at once, so keys and focus follow the new
        // page immediately.
        currentFragment = exploreFragment
    }

    private fun showSearchFragment() {
        val transaction = childFragmentManager.beginTransaction()

        // 隐藏所有 Fragment
        detachFragments(transaction)

        // 显示或添加 SearchFragment
        if (searchFragment == null) {
            searchFragment = SearchFragment()
            transaction.add(R.id.fl_content, searchFragment!!, "SearchFragment")
        } else {
            transaction.show(searchFragment!!)
        }
        searchFragment!!.fragmentCallback = (object : FragmentCallback {
            // Page 1 is the explore page, as for initialTab; its button takes focus.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    showExploreFragment()
                    requestChildFocus()
                }
            }
            override fun onExit() {
                this@SearchHomeFragment.onFocusLeave()
            }
        })

        transaction.commit()
        currentFragment = searchFragment
    }

    private fun detachFragments(transaction: FragmentTransaction) {
        exploreFragment?.let { transaction.hide(it) }
        searchFragment?.let { transaction.hide(it) }
    }

    /**
     * Only key-down events reach the current page; key-up events and unhandled keys go to the base
     * class.
     */
    override fun onHandleKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val fragmentHandled = currentFragment?.onHandleKeyEvent(event) == true
            if (fragmentHandled) {
                return true
            }
        }
        return super.onHandleKeyEvent(event)
    }

    class SearchHomeBindingFactory : (Fragment) -> SearchBinding {
        override fun invoke(fragment: Fragment): SearchBinding {
            return SearchBinding.bind(fragment.requireView())
        }
    }
}

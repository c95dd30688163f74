/*
 * Shows the user's collected videos as a paged grid of six columns, or shows an empty view
 * instead. initView sets up the grid and its adapter. initData asks for page 1, and onPostInit
 * routes each collectData update into onDataLoaded. onDataLoaded replaces the items for page 1 and
 * appends them for later pages. When the grid reaches its end it calls loadMore, which requests
 * the next page while fewer items are shown than the total the server reported.
 */
package app.core

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.tv.overseas.hltv.common.model.bean.CollectDataNew
import com.tv.overseas.hltv.personal.R
import com.tv.overseas.hltv.personal.databinding.FragmentHistoryVodBinding

class HistoryVodFragment : BaseViewModelFragment(R.layout.fragment_history_vod) {

    val mBinding by viewBinding(FragmentBindingFactory())

    val viewModel by viewModels<CollectViewModel2>()

    /**
     * Page number of the most recent request. It starts at 1, and only page 1 replaces the
     * adapter's items.
     */
    private var page = 1
    /**
     * The total taken from the last non-empty response. loadMore stops requesting pages once the
     * adapter holds this many items.
     */
    private var totalCount = 0

    private var adapter: ObjectAdapter? = null

    override fun initView(view: View) {
        mBinding.gridVodContent.setNumColumns(6)
        mBinding.gridVodContent.setHorizontalSpacing(ScreenScaler.getInstance().scaleWidth(40))
        mBinding.gridVodContent.setVerticalSpacing(ScreenScaler.getInstance().scaleHeight(40))
        adapter = ObjectAdapter(VodCarAdapter())
        mBinding.gridVodContent.adapter = ItemBridgeAdapter(adapter)
        mBinding.gridVodContent.setOnLoadMoreListener { loadMore() }
    }

    override fun initData() {
        viewModel?.loadCollectVodData(page)
    }

    override fun onPostInit() {
        viewModel?.collectData?.observe(this) {
            onDataLoaded(it)
        }
    }

    override fun onInit() {
        // Focus moves to the grid only while the fragment is visible and has items.
        if (!isVisible) return
        if (mBinding.flEmpty.isVisible) return
        mBinding.gridVodContent.requestFocus()
    }

    fun onDataLoaded(result: CollectDataNew?) {
        // A null or empty result on page 1 switches to the empty view. On later pages it returns
        // and leaves the items and the load-more state as they are.
        if (result?.data.isNullOrEmpty()) {
            if (page == 1) {
                mBinding.flEmpty.setVisibleNoCheck(true)
                mBinding.gridVodContent.setVisibleNoCheck(false)
            }
            return
        }
        totalCount = result!!.total
        mBinding.gridVodContent.setVisibleNoCheck(true)
        mBinding.flEmpty.setVisibleNoCheck(false)
        if (page == 1) {
            adapter?.setItems(result.data)
        } else {
            adapter?.addItems(result.data)
        }
        // A page shorter than 30 items means there is nothing more to load
        if (result.data.size < 30) {
            mBinding.gridVodContent.onLoadMoreEnd()
        } else {
            mBinding.gridVodContent.onLoadMoreReady()
        }
    }

    fun loadMore() {
        // For example, with a total of 75 and 60 items loaded, page goes to 3 and that page is
        // requested. With all 75 loaded, nothing is requested.
        if (adapter!!.size() < totalCount) {
            page++
            viewModel?.loadCollectVodData(page)
        }
    }

    /**
     * Binds to the fragment's root view, so it works only after the view exists.
     */
    private class FragmentBindingFactory : (Fragment) -> FragmentHistoryVodBinding {
        override fun invoke(fragment: Fragment): FragmentHistoryVodBinding {
            return FragmentHistoryVodBinding.bind(fragment.requireView())
        }
    }
}

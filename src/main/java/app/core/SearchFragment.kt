package app.core

import android.view.View
import com.tv.overseas.hltv.common.model.bean.SearchRecommend
import com.tv.overseas.hltv.common.model.bean.SearchResultData
import com.tv.overseas.hltv.common.model.repository.DataCallback
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository
import com.tv.overseas.hltv.search.R
import com.tv.overseas.hltv.search.bean.SearchHotDataBean
import com.tv.overseas.hltv.search.bean.SearchResultBean
import com.tv.overseas.hltv.search.bean.SearchT9Date

/**
 * The search page: a keypad writes the word into search_edit and every change searches again.
 * Keypad type 1 is the T9 pad (SearchT9Adapter), type 2 the full input list (SearchInputAdapter).
 * Hot searches fill grid_view_hot, the results (default ones while the word is empty) fill
 * grid_search_content, and a word with no result shows group_empty with a way to the explore page.
 */
class SearchFragment : BaseFragment2(R.layout.fragment_search), SearchT9Adapter.OnItemActionListener,
    SearchInputAdapter.Listener {

    companion object {
        const val KEY_CLEAR = "1001"
        const val KEY_DELETE = "1002"

        val T9_KEYS = listOf(
            SearchT9Date(1, "1", 0, null),
            SearchT9Date(1, "2", 0, listOf("A", "B", "C")),
            SearchT9Date(1, "3", 0, listOf("D", "E", "F")),
            SearchT9Date(1, "4", 0, listOf("G", "H", "I")),
            SearchT9Date(1, "5", 0, listOf("J", "K", "L")),
            SearchT9Date(1, "6", 0, listOf("M", "N", "O")),
            SearchT9Date(1, "7", 0, listOf("P", "Q", "R", "S")),
            SearchT9Date(1, "8", 0, listOf("T", "U", "V")),
            SearchT9Date(1, "9", 0, listOf("W", "X", "Y", "Z")),
            SearchT9Date(2, KEY_CLEAR, R.drawable.ic_search_input_keyboard_trash_focus, null),
            SearchT9Date(1, "0", 0, null),
            SearchT9Date(2, KEY_DELETE, R.drawable.ic_search_input_keyboard_delete_focus_light, null)
        )

        /** Six a row, so the last row is 5 6 7 8 9 0. */
        val INPUT_KEYS = ('A'..'Z').map { it.toString() } + (1..9).map { it.toString() } + "0"
    }

    private val mBinding by viewBinding { fragment: SearchFragment -> SearchBinding2.bind(fragment.requireView()) }
    private val t9Adapter = SearchT9Adapter()
    private val inputAdapter = SearchInputAdapter()
    private val hotAdapter = SearchHotAdapter(this)
    private val resultAdapter = SearchHotAdapter(this)
    private var word = ""

    override fun initView(view: View) {
        t9Adapter.setItems(T9_KEYS)
        t9Adapter.setOnItemActionListener(this)
        inputAdapter.setItems(INPUT_KEYS)
        inputAdapter.setListener(this)
        showKeyboard(1)
        // Left from the keypad leaves the page for the menu.
        mBinding.rvSearchInput.setOverstepBorderListener { _, _, direction ->
            if (direction == 0) onFocusLeave()
            direction == 0
        }
        mBinding.gridViewHot.adapter = hotAdapter
        mBinding.gridSearchContent.setNumColumns(3)
        mBinding.gridSearchContent.adapter = resultAdapter
        mBinding.searchButton.setOnClickListener { fragmentCallback?.onPageSelected(1) }
    }

    override fun initData() {
        ULiveTvDataRepository.getInstance().hotSearchRecommend(object : DataCallback<SearchRecommend> {
            override fun onSuccess(data: SearchRecommend?) {
                if (view == null) return
                hotAdapter.setItems(data?.data)
                mBinding.groupHotSearch.setVisible(!data?.data.isNullOrEmpty())
            }

            override fun onFail(code: Int, msg: String?) {}
        })
        search()
    }

    override fun onFocusComing(index: Int): Boolean = mBinding.rvSearchInput.requestFocus()

    /** The keypad keeps the focus when it changes. */
    private fun showKeyboard(type: Int) {
        val pad = mBinding.rvSearchInput
        val hadFocus = pad.hasFocus()
        pad.setNumColumns(if (type == 1) 3 else 6)
        pad.adapter = if (type == 1) t9Adapter else inputAdapter
        pad.setSelectedPosition(0)
        if (hadFocus) pad.post { pad.requestFocus() }
    }

    override fun onItemClick(item: SearchT9Date, view: View) {
        word = when (item.showNum) {
            KEY_CLEAR -> ""
            KEY_DELETE -> word.dropLast(1)
            else -> word + item.showNum
        }
        search()
    }

    /** Off the T9 pad's bottom row (type 1) or top row (type 2). */
    override fun onShowTypeSelected(type: Int) {
        if (type != 1) showKeyboard(type)
    }

    override fun onInputSelected(num: String) {
        word += num
        search()
    }

    /** Down off the input list's last row goes back to the T9 pad. */
    override fun onEnterPressed() = showKeyboard(1)

    /** The word's results, or the default ones while it is empty. */
    private fun search() {
        mBinding.searchEdit.setText(word)
        mBinding.loadView.show()
        val query = word
        val callback = object : DataCallback<SearchResultData> {
            override fun onSuccess(data: SearchResultData?) {
                if (query == word) showResults(data?.data.orEmpty())
            }

            override fun onFail(code: Int, msg: String?) {
                if (query == word) showResults(emptyList())
            }
        }
        if (word.isEmpty()) {
            ULiveTvDataRepository.getInstance().searchRecommend(callback)
        } else {
            ULiveTvDataRepository.getInstance().search(word, callback)
        }
    }

    private fun showResults(list: List<SearchResultBean.SearchData>) {
        if (view == null) return
        mBinding.loadView.hide()
        resultAdapter.setItems(list.map {
            SearchHotDataBean.SearchHotItemBean(it.id, it.name,
                if (it.type == SearchResultBean.TYPE_LIVE) "直播" else "", "", it.img)
        })
        mBinding.gridSearchContent.setVisible(list.isNotEmpty())
        mBinding.groupEmpty.setVisible(list.isEmpty())
    }
}

/*
 * Shows the JfDetailBean entries from the view model's live exchange detail data in a list, with
 * one Empty60Type placeholder row at each end. The adapter is created in initView; updateList
 * reaches it only through safe calls, so while it is null the list is left unchanged. onResume
 * requests a reload only for a logged-in account. A logged-out user gets a login hint and is sent
 * to the login screen. Focus entering the fragment is passed to the list when it has rows, and the
 * list's border listener reports to the view model through borderReached.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tv.overseas.hltv.common.bean.Empty60Type
import com.tv.overseas.hltv.common.bean.JfDetailBean
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.databinding.FragmentJfDetailBinding
import com.tv.overseas.hltv.user.databinding.ItemDjDetailBinding

class JfDetailFragment : ViewModelFragment(R.layout.fragment_jf_detail) {

    /**
     * Bound lazily from the fragment's root view, so it may only be read after the view exists.
     */
    val mBinding: FragmentJfDetailBinding by viewBinding({ fragment: Fragment ->
        FragmentJfDetailBinding.bind(fragment.requireView())
    })
    /**
     * Null until initView runs; every use goes through safe calls.
     */
    private var adapter: ItemAdapter? = null

    override fun onPostInit() {
        viewModel.getLiveExchangeDetailList().observe(this) {
            updateList(it)
        }
    }

    /**
     * For a non-empty list, the rows become placeholder, entries, placeholder, so three entries
     * produce five rows.
     */
    private fun updateList(list: List<JfDetailBean>) {
        // An empty result clears the adapter, shows the empty hint and returns.
        if (list.isEmpty()) {
            adapter?.clear()
            mBinding.tvEmpty.show(true)
            return
        }
        mBinding.tvEmpty.show(false)

        // The adapter is cleared before refilling, so a repeated delivery replaces the rows
        // instead of appending duplicates.
        adapter?.clear()
        adapter?.add(Empty60Type())
        adapter?.addAll(list)
        adapter?.add(Empty60Type())
    }

    override fun initView(root: View) {
        adapter = ItemAdapter(JfDetailMultiAdapter())
        with(mBinding.rvList) {
            setEnableAutoSelected(false)
            setAdapter(ItemBridgeAdapter(this@JfDetailFragment.adapter))

            // Only direction 0 sets borderReached; the listener returns true for every direction.
            setOverstepBorderListener { v, holder, direction ->
                if (direction == 0) {
                    viewModel.borderReached.value = true
                }
                true
            }
        }
        // This hint text is overwritten only by later changes to tvEmpty, not by updateList, which
        // just toggles its visibility.
        if (!AccountManager.getInstance().isLogin()) {
            mBinding.tvEmpty.show(true)
            mBinding.tvEmpty.text = "登录后可查看明细哦~"
            LoginNavigator.navigateToLogin("积分", "积分明细", requireContext())
        }
    }

    /**
     * Returns false while hidden. Otherwise it returns true, and it requests focus on the list
     * only when the list has child views.
     */
    override fun onFocusComing(direction: Int): Boolean {
        if (!isVisible) return false
        if (mBinding.rvList.childCount == 0) {
            return true
        }
        mBinding.rvList.requestFocus()
        return true
    }


    inner class JfDetailMultiAdapter : TypeRegistry() {
        init {
            // Each row type gets its own presenter: the placeholder uses ScaleItemPresenter and
            // each entry uses JfDetailItemAdapter.
            addPresenter(Empty60Type::class.java, ScaleItemPresenter(1, 50))
            addPresenter(JfDetailBean::class.java, JfDetailItemAdapter())
        }
    }

    inner class JfDetailItemAdapter : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup): BaseRecyclerAdapter.ViewHolder {
            return JfDetailViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_dj_detail, parent, false)
            )
        }

        override fun onUnbind(viewHolder: BaseRecyclerAdapter.ViewHolder) {

        }

        /**
         * The casts throw if the holder or item is of another type, so only JfDetailBean rows may
         * be routed here.
         */
        override fun onBind(holder: BaseRecyclerAdapter.ViewHolder, item: Any?) {
            holder as JfDetailViewHolder
            item as JfDetailBean
            with(holder.binding) {
                // The time is scaled by 1000 before formatting, so a value of 90 is passed as
                // 90000.
                tvTime.text = TimeUtils.formatDateTime(item.time * 1000)
                tvName.text = item.name
                // Only positive changes get a sign prepended: 5 shows "+5", 0 shows "0" and -3
                // shows "-3".
                if (item.change > 0) {
                    tvChange.text = "+" + item.change
                } else {
                    tvChange.text = item.change.toString()
                }
            }
        }

        inner class JfDetailViewHolder(itemView: View) :
            BaseRecyclerAdapter.ViewHolder(itemView) {
            /**
             * The item binding is created lazily from the holder's itemView the first time it is
             * read.
             */
            val binding: ItemDjDetailBinding by viewBinding { holder: BaseRecyclerAdapter.ViewHolder ->
                ItemDjDetailBinding.bind(holder.itemView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list refreshes each time the fragment returns to the
        // foreground.
        if(AccountManager.getInstance().isLogin()) {
            viewModel.loadJfDetailList()
        }
    }
}

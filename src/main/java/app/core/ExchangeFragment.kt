/*
 * Shows a grid of point-exchange offers and runs an exchange through a confirm dialog. initData
 * asks the view model for the list, the list LiveData rebuilds the adapter, and a click on an item
 * checks login and then opens the confirm dialog. Confirming calls exchangeVip, and the message
 * LiveData then reports the outcome to onExchangeResult.
 */
package app.core

import android.view.View
import com.ralredor.tvrecyclerview.widget.TvVerticalGridView
import com.tv.overseas.hltv.common.bean.Empty60Type
import com.tv.overseas.hltv.common.bean.JfExchangeDetail
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.exchange.ExchangeVipActivity

class ExchangeFragment: ViewModelFragment(R.layout.fragment_consume_jf) {
    var gridView: TvVerticalGridView? = null
    var adapter: ItemAdapter? = null

    override fun onPostInit() {
        viewModel.getLiveMessage().observe(this) {
            onExchangeResult(it)
        }
        viewModel.getLiveExchangeList().observe(this) {
            submitItems(it)
        }
    }

    private fun onExchangeResult(data: String) {
        // An empty message means success: the host activity is told to observe its counter when it
        // is an ExchangeVipActivity, the account is refreshed and the success dialog is shown. Any
        // other text is shown as a toast.
        if(data.isEmpty()) {
            (activity as? ExchangeVipActivity)?.observeCounter()
            AccountManager2.refresh()
            showSuccessDialog()
        } else {
            ToastUtils.showText(data)
        }
    }

    private fun submitItems(data: List<JfExchangeDetail>?) {
        // Rebuilds the list from scratch and places a spacer row before and after the offers, so
        // three offers give five adapter items.
        adapter?.clear()
        adapter?.add(Empty60Type())
        adapter?.addAll(data)
        adapter?.add(Empty60Type())
    }

    fun showSuccessDialog() {
        ExchangeSuccessDialog().showDialog(childFragmentManager, "ExchangeSuccessDialog")
    }

    fun showConfirmDialog(item: JfExchangeDetail) {
        CommonTipsDialog.newInstance().apply {
            // The title and content are filled from the item's points and duration.
            setTitle("是否确认使用${item.points}积分兑换")

            setContent("${item.duration.toString()}日VIP会员权益")

            setConfirmText("确定兑换")
            setCancelText("取消")

            setOnDialogClickListener(object : CommonTipsDialog.OnDialogClickListener {
                override fun onCancelClicked() {

                }

                // Only confirming starts the exchange. Cancelling does nothing.
                override fun onConfirmClicked() {
                    viewModel.exchangeVip(item)
                }
            })
        }.showDialog(childFragmentManager, "CommonTipsDialog")
    }

    override fun initData() {
        viewModel.loadJfExchangeList()
    }

    override fun initView(view: View) {
        gridView = view.findViewById(R.id.exchange_grid_view)
        // The spacing scales with the screen factor; for example, a factor of 1.5 gives 45.
        gridView?.setVerticalSpacing((CommonUtils.scaleFactor() * 30).toInt())
        gridView?.setEnableAutoSelected(false)
        val itemAdapter = ItemAdapter(ExchangeAdapter())
        adapter = itemAdapter

        gridView?.adapter = GridItemBridgeAdapter(itemAdapter)
        // Direction 0 sets the view model's borderReached flag. The listener returns true for
        // every direction.
        gridView?.setOverstepBorderListener { _, _, direction ->
            if(direction == 0) {
                viewModel.borderReached.value = true
            }
            return@setOverstepBorderListener true
        }
    }

    /**
     * Focus goes to the grid whatever the direction, and the method always reports true.
     */
    override fun onFocusComing(direction: Int): Boolean {
        gridView?.requestFocus()
        return true
    }

    inner class ExchangeAdapter : TypeRegistry() {
        init{
            register(JfExchangeDetail::class.java, ConsumeJfAdapter().also {
                it.setOnItemClickListener { _, item ->
                    val data = item as JfExchangeDetail
                    // A logged-out user is sent to the login page instead of seeing the confirm
                    // dialog.
                    if(!AccountManager.getInstance().isLogin()) {
                        LoginNavigator.navigateToLogin("积分", "积分兑换会员", requireContext())
                        return@setOnItemClickListener
                    }
                    showConfirmDialog(data)
                }
            })
            register(Empty60Type::class.java, SpacePresenter(0, 110))
        }
    }
}

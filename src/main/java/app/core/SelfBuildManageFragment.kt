package app.core

import android.view.View
import com.ralredor.tvrecyclerview.widget.TvVerticalGridView
import com.tv.overseas.hltv.personal.R
import com.tv.overseas.hltv.personal.bean.SelfBuiltChannelData

/**
 * 管理自建频道: each imported group as a header row followed by its channels. Clicking a channel
 * shows or hides it; clicking a header asks whether to hide (or show) the whole group or to
 * delete it.
 */
class SelfBuildManageFragment : BaseBindingFragment(R.layout.per_fragment_self_build_manage) {
    private var gridView: TvVerticalGridView? = null
    private var emptyView: View? = null
    private var adapter: ObjectAdapter? = null

    override fun initView(view: View) {
        gridView = view.findViewById(R.id.grid_channel)
        emptyView = view.findViewById(R.id.tv_empty)
        val presenter = SelfBuiltChannelAdapter()
        presenter.setOnItemClickListener { _, item ->
            val data = item as SelfBuiltChannelData.SelfBuiltChannelChildData
            if (data.isHeader) {
                showManageDialog(data)
            } else {
                getViewModel().sortChannel(data)
            }
        }
        adapter = ObjectAdapter(presenter)
        gridView?.setVerticalSpacing(ScreenScaler.getDefault().scaleHeight(10))
        gridView?.adapter = ItemBridgeAdapter(adapter)
    }

    override fun observeViewModel() {
        getViewModel().channelsLive.observe(this) { showChannels(it) }
        getViewModel().selectedIndexLive.observe(this) { redrawGroup(it) }
    }

    /**
     * The list is read again each time the page shows, so a group imported meanwhile appears.
     */
    override fun onResume() {
        super.onResume()
        getViewModel().loadChannels()
    }

    private fun showChannels(groups: List<SelfBuiltChannelData>) {
        val rows = groups.flatMap { it.source ?: emptyList() }
        adapter?.setItems(rows)
        emptyView?.setVisible(rows.isEmpty())
    }

    /**
     * Redraws the rows of the group at [groupRows] in the server's list.
     */
    private fun redrawGroup(groupRows: Int) {
        val list = adapter ?: return
        for (position in 0 until list.size()) {
            val row = list.get(position) as SelfBuiltChannelData.SelfBuiltChannelChildData
            if (row.parentRows == groupRows) list.notifyItemChanged(position, null)
        }
    }

    private fun showManageDialog(header: SelfBuiltChannelData.SelfBuiltChannelChildData) {
        val dialog = ExitFullScreenDialog.newInstance()
        // A group whose channels are all hidden offers to show them again.
        dialog.isShielded = !header.alive
        dialog.callback = { isDelete ->
            if (isDelete) {
                getViewModel().deleteAllLive(header.parentId)
            } else {
                getViewModel().hideShowAllChannels(header)
            }
        }
        dialog.show(childFragmentManager, "ExitFullScreenDialog")
    }

    override fun requestInitialFocus(): Boolean {
        if (adapter?.size() == 0) return false
        gridView?.requestFocus()
        return true
    }
}

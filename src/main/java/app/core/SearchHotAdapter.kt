/*
 * Renders hot search items, one name per row. A click opens the player through PlayerLauncher,
 * passing the holder's context, the owner, the item id and the item name.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.tv.overseas.hltv.search.R
import com.tv.overseas.hltv.search.bean.SearchHotDataBean
import com.tv.overseas.hltv.search.databinding.ItemNewHotSearchResultBinding

/**
 * owner is only passed on to PlayerLauncher when a row is clicked.
 */
class SearchHotAdapter(private val owner: LifecycleOwner) :
    BaseRecyclerAdapter() {

    inner class ViewHolder(itemView: View) : BaseRecyclerAdapter.ViewHolder(itemView) {
        val binding by ViewHolderBindingProperty { holder: BaseRecyclerAdapter.ViewHolder ->
            ItemNewHotSearchResultBinding.bind(holder.itemView)
        }
    }

    override fun bindViewHolder(viewHolder: BaseRecyclerAdapter.ViewHolder, data: Any?) {
        val binding = (viewHolder as ViewHolder).binding
        val bean = data as SearchHotDataBean.SearchHotItemBean
        binding.tvName.text = bean.name
        binding.root.setOnClickListener {
            // The item counts as a live channel only when its label matches this literal exactly.
            // A null label gives false.
            val isLiveChannel = "直播" == bean.label
            PlayerLauncher.launch(viewHolder.mContext, owner, true, isLiveChannel, bean.id, bean.name)
        }
    }

    override fun onViewRecycled(viewHolder: BaseRecyclerAdapter.ViewHolder) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseRecyclerAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_new_hot_search_result, parent, false))
    }
}

/*
 * Binds fast-episode entries to list item views and keeps a single highlighted entry.
 * selectedEpisode and selectedNumView track the current data and its number view, and each data's
 * isSelected flag mirrors them. Binding and onBindEpisode set the highlight, focus changes move it
 * after clearing the old entry, and reset clears it. When an item loses focus, its colour is set
 * again 100 ms later from the view's selected state.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralredor.scale.ScaleTextView
import com.tv.overseas.hltv.common.bean.VodFastEpisodeData
import com.tv.overseas.hltv.player.R
import com.tv.overseas.hltv.player.databinding.VodPresenterPlayFloatItemFastEpisodeBinding

class FastEpisodeAdapter : FastEpisodeBase() {


    var selectedEpisode: VodFastEpisodeData? = null
    var selectedNumView: ScaleTextView? = null

    /**
     * Marks data selected even when view is null or lacks tv_num; the colour and selectedNumView
     * change only when the view is found, and the previous selection is not cleared.
     */
    override fun onBindEpisode(data: VodFastEpisodeData, view: View?) {
        selectedEpisode = data
        data.isSelected = true
        val tv = view?.findViewById<ScaleTextView>(R.id.tv_num) ?: return
        tv.setTextColorRes(R.color.color_6BC97C)
        selectedNumView = tv
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.vod_presenter_play_float_item_fast_episode, parent, false)
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: BaseViewHolder, data: Any?) {

        viewHolder as ViewHolder
        data as VodFastEpisodeData
        viewHolder.binding.tvNum.text = data.startIndex.toString()
        // A recycled holder showing the selected entry becomes the new selectedNumView, so later
        // focus moves recolour the visible view.
        if (data.isSelected) {
            selectedEpisode = data
            viewHolder.binding.tvNum.setTextColorRes(R.color.color_6BC97C)
            selectedNumView = viewHolder.binding.tvNum
        } else {
            viewHolder.binding.tvNum.setTextColorRes(R.color.white_60)
        }
        // Connector lines are hidden at the ends: there is no start line at position 0 and no end
        // line on the last entry.
        viewHolder.binding.startLine.setVisible(data.position != 0)
        viewHolder.binding.endLine.setVisible(!data.isLastOne)
        viewHolder.binding.itemContainer.setOnFocusChangeListener { view, hasFocus ->
            if (data != selectedEpisode) {
                focusChangeListener?.invoke(viewHolder.binding.tvNum, data, hasFocus)
            }
            if (hasFocus) {
                selectedEpisode?.isSelected = false
                selectedNumView?.setTextColorRes(R.color.white_60)
                selectedEpisode = data
                data.isSelected = true
                selectedNumView = viewHolder.binding.tvNum
                viewHolder.binding.tvNum.setTextColorRes(R.color.color_6BC97C)
            } else {
                // The recolour follows view.isSelected rather than data.isSelected.
                view.postDelayed({
                    updateNumColor(view, viewHolder)
                }, 100)
            }
        }
    }

    private fun updateNumColor(
        view: View,
        viewHolder: ViewHolder,
    ) {
        if (view.isSelected) {
            viewHolder.binding.tvNum.setTextColorRes(R.color.color_6BC97C)
        } else {
            viewHolder.binding.tvNum.setTextColorRes(R.color.white_60)
        }
    }

    override fun unbindViewHolder(viewHolder: BaseViewHolder) {

    }

    /**
     * Clears the flag and colour but leaves both fields pointing at the old entry.
     */
    override fun reset() {
        selectedEpisode?.isSelected = false
        selectedNumView?.setTextColorRes(R.color.white_60)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding by viewBinding(VodPresenterPlayFloatItemFastEpisodeBinding::bind)
    }

}

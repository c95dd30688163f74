/*
 * Binds fast episode range buttons, each labelled with its start and end index, and keeps one
 * range marked as selected. Selection is held in two places: the isSelected flag on the data, and
 * the selectedEpisode and selectedView pair. Clicks, reset and onBindEpisode update both. Text
 * colour follows one rule: dark while focused, green when selected, and white_80 otherwise.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralredor.scale.ScaleTextView
import com.tv.overseas.hltv.common.bean.VodFastEpisodeData
import com.tv.overseas.hltv.player.R

class EpisodeAdapter : FastEpisodeBase() {
    private var selectedEpisode: VodFastEpisodeData? = null
    private var selectedView: ScaleTextView? = null

    override fun bindViewHolder(viewHolder: BaseRecyclerAdapter.ViewHolder, data: Any?) {
        // The item view itself is the ScaleTextView, so no child lookup is needed.
        val view = (viewHolder as EpisodeViewHolder).itemView as ScaleTextView
        data as VodFastEpisodeData
        // For example, startIndex 1 and endIndex 50 show "1 - 50".
        view.text = "${data.startIndex} - ${data.endIndex}"
        if (data.isSelected) {
            // Recording the bound selected item lets a later click clear its colour and flag.
            selectedEpisode = data
            selectedView = view
            view.setTextColorRes(R.color.color_6BC97C)
        } else {
            view.setTextColorRes(R.color.white_80)
        }
        // The listener reads isSelected when focus is lost, so a range selected after binding gets
        // back the green colour.
        view.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                view.setTextColorRes(R.color.color_1a1a1a)
            } else {
                view.setTextColorRes(
                    if (data.isSelected) R.color.color_6BC97C else R.color.white_80
                )
            }
        }
        view.setOnClickListener {
            // Clicking the range that is already selected does nothing, and the listener is not
            // called.
            if (data == selectedEpisode) {
                return@setOnClickListener
            }
            // The old selection is cleared before the listener runs, and the new one is recorded
            // after it.
            selectedView?.setTextColorRes(R.color.white_80)
            selectedEpisode?.isSelected = false
            itemClickListener?.invoke(view, data)
            selectedEpisode = data
            data.isSelected = true
            selectedView = view
            // A clicked view that holds focus keeps the dark focused colour; otherwise it shows
            // the selected green.
            if (view.isFocused) {
                view.setTextColorRes(R.color.color_1a1a1a)
            } else {
                view.setTextColorRes(R.color.color_6BC97C)
            }
        }
    }

    /**
     * Clears the previous item's flag and colour as well as the references, so no range stays
     * selected.
     */
    override fun reset() {
        selectedEpisode?.isSelected = false
        selectedView?.setTextColorRes(R.color.white_80)
        selectedEpisode = null
        selectedView = null
    }

    /**
     * Marks data as selected without clearing any earlier selection. If view is null or not a
     * ScaleTextView, only the data is recorded.
     */
    override fun onBindEpisode(data: VodFastEpisodeData, view: View?) {
        selectedEpisode = data
        data.isSelected = true
        (view as? ScaleTextView)?.let {
            selectedView = it
            if (it.isFocused) {
                it.setTextColorRes(R.color.color_1a1a1a)
            } else {
                it.setTextColorRes(R.color.color_6BC97C)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): EpisodeViewHolder {
        return EpisodeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.vod_presenter_play_control_item_episode_classify, parent, false)
        )
    }

    inner class EpisodeViewHolder(view: View) : BaseRecyclerAdapter.ViewHolder(view)

    override fun recycleViewHolder(viewHolder: BaseRecyclerAdapter.ViewHolder) {
    }
}

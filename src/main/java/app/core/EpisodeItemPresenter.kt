package app.core

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.tv.overseas.hltv.common.bean.VodInfoData

/**
 * Draws an episode as a focusable label with its number, marked selected while the episode is
 * checked. Clicks and focus changes go to the callbacks set on the presenter.
 */
open class EpisodeItemPresenter : BaseAdapter() {
    private var vodName: String = ""

    /** The title the episodes belong to; each label reads it out with the episode number. */
    fun setVodName(name: String?) {
        vodName = name ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val label = TextView(parent.context).apply {
            val size = ScreenScaler.getDefault().scaleWidth(80)
            layoutParams = ViewGroup.LayoutParams(size, size)
            gravity = Gravity.CENTER
            textSize = 20f
            setTextColor(colorOf(R.color.white))
            setBackgroundResource(R.drawable.selector_focus_bg)
            isFocusable = true
        }
        return ViewHolder(label)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Any?) {
        val episode = item as VodInfoData.VideoEpisode
        val label = holder.itemView as TextView
        label.text = episode.eporder.toString()
        label.contentDescription = "$vodName ${episode.eporder}"
        label.isSelected = episode.isChecked
        label.setOnClickListener { clickListener?.invoke(it, episode) }
        label.setOnFocusChangeListener { v, hasFocus -> focusListener?.invoke(v, episode, hasFocus) }
    }
}

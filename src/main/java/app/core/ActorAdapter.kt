/*
 * Shows the people of the VOD intro as fixed-width, centered text labels built in code, one per
 * item, each with the person's name above a role label chosen by showType.
 */
package app.core

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tv.overseas.hltv.common.bean.VodInfoData

/**
 * The people row of the VOD intro: each director (showType 1) and actor (showType 2) as a label
 * with the name over the role.
 */
class ActorAdapter(private val context: Context, private val items: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val label = TextView(context).apply {
            // The width of 160 is in design pixels and is scaled by ScreenScaler, while the height
            // fills the row.
            layoutParams = ViewGroup.LayoutParams(ScreenScaler.getDefault().scaleWidth(160),
                ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(colorOf(R.color.white_80))
        }
        return object : RecyclerView.ViewHolder(label) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each item must be an ActorBean, or the cast throws. A showType of 1 gets the director
        // label, and any other value gets the actor label.
        val person = items[position] as VodInfoData.ActorBean
        (holder.itemView as TextView).text = person.name + "\n" + if (person.showType == 1) "导演" else "主演"
    }

    override fun getItemCount() = items.size
}

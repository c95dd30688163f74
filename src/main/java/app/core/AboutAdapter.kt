package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tv.overseas.hltv.user.R
import com.tv.overseas.hltv.user.bean.AboutData

/**
 * The rows of the about page: a title and the text beside it. A row the checker marks special is
 * a plain line of information that takes no focus.
 */
class AboutAdapter(private val context: Context) : BaseRecyclerAdapter() {

    fun interface SpecialItemChecker {
        fun isSpecial(parent: View?, holder: ViewHolder, position: Int): Boolean
    }

    private var specialItemChecker: SpecialItemChecker? = null

    fun setSpecialItemChecker(checker: SpecialItemChecker?) {
        specialItemChecker = checker
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about, parent, false))
    }

    override fun bindViewHolder(holder: ViewHolder, item: Any?) {
        val data = item as AboutData
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_desc).text = data.desc
        holder.itemView.isFocusable =
            specialItemChecker?.isSpecial(recyclerView, holder, holder.bindingAdapterPosition) != true
    }
}

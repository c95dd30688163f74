/*
 * Presenter producing empty ScaleView items of a fixed size given at construction, with no binding
 * or recycling work.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.ralredor.scale.ScaleView

class ScaleItemPresenter(private val width: Int, private val height: Int) : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup): ScaleViewHolder {
        return ScaleViewHolder(ScaleView(parent.context).apply {
            // Values are raw layout sizes, so -1 and -2 act as MATCH_PARENT and WRAP_CONTENT.
            layoutParams = ViewGroup.LayoutParams(width, height)
        })
    }

    inner class ScaleViewHolder(view: View) : BaseViewHolder(view) {

    }

    override fun onViewRecycled(userData: BaseViewHolder) {
    }

    override fun onBindViewHolder(userData: BaseViewHolder, itemData: Any?) {
    }
}

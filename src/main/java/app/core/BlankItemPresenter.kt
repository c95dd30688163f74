/*
 * Presenter producing blank ScaleView spacer rows with no data to bind or release.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.ralredor.scale.ScaleView

class BlankItemPresenter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup): BlankViewHolder {
        return BlankViewHolder(ScaleView(parent.context).apply {
            // Width -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the spacer spans its parent;
            // height is a fixed 30 pixels.
            layoutParams = ViewGroup.LayoutParams(
                -1,
                30
            )
        })
    }

    inner class BlankViewHolder(view: View) : BaseViewHolder(view) {

    }

    override fun onViewRecycled(userData: BaseViewHolder) {
    }

    override fun onBindViewHolder(userData: BaseViewHolder, itemData: Any?) {
    }
}

/*
 * Presenter producing thin, non-focusable divider lines whose width shrinks as the constructor
 * width grows.
 */
package app.core

import android.view.View
import android.view.ViewGroup

class DividerPresenter(private val width: Int) : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup): DividerViewHolder {
        return DividerViewHolder(View(parent.context).apply {
            // Width is 140 minus the constructor width, e.g. width 40 gives a 100-pixel line;
            // height is a fixed 1 pixel.
            layoutParams = ViewGroup.LayoutParams(
                140 - width,
                1
            )
            // Not focusable, so focus navigation moves past the divider instead of stopping on it.
            isFocusable = false
        })
    }

    inner class DividerViewHolder(view: View) : BaseViewHolder(view) {

    }

    override fun onViewRecycled(userData: BaseViewHolder) {
    }

    override fun onBindViewHolder(userData: BaseViewHolder, itemData: Any?) {
    }
}

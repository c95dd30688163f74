/*
 * A linear layout that keeps a current tab index, set from outside, and uses it to steer where
 * focus lands when moving into the layout.
 */
package com.tv.overseas.hltv.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ralredor.scale.ScaleLinearLayout

class LoginTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScaleLinearLayout(context, attrs, defStyleAttr) {

    var currTabIndex = -1

    // Without a focused child, only the current tab takes focus when entering the layout
    override fun addFocusables(views: java.util.ArrayList<View>?, direction: Int, focusableMode: Int) {
        if (focusedChild != null) {
            super.addFocusables(views, direction, focusableMode)
        } else {
            // getChildAt returns null for -1 or any out-of-range index, so the normal focus search
            // applies until a valid tab index is set.
            val currTab = getChildAt(currTabIndex) ?: run {
                super.addFocusables(views, direction, focusableMode)
                return
            }
            views?.add(currTab)
        }
    }

}

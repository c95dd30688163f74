package app.core

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * true shows the view; false removes it from the layout (GONE).
 */
fun View.setVisible(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

fun View.visible(flag: Boolean) = setVisible(flag)

fun View.setViewVisible(flag: Boolean) = setVisible(flag)

/**
 * Shows the view when [visible] is true. Otherwise it is hidden, and keeps its space unless
 * [gone] is true.
 */
fun View.invisible(visible: Boolean, gone: Boolean) {
    visibility = if (visible) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

fun View.isVisibleView(): Boolean = visibility == View.VISIBLE

fun View.isShowing(): Boolean = visibility == View.VISIBLE

/**
 * True only while the view and all its ancestors are visible and it is attached to a window.
 */
fun View.isVisibleOnScreen(): Boolean = isShown

fun View.colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

object ViewExtensions {
    fun setVisible(view: View, flag: Boolean) = view.setVisible(flag)
}

fun TextView.setTextColorRes(@ColorRes id: Int) = setTextColor(colorOf(id))

fun TextView.applyTextColor(@ColorRes id: Int) = setTextColorRes(id)

fun View.setVisibleNoCheck(flag: Boolean) = setVisible(flag)

/** A width in design pixels (1920 wide), scaled to the screen. */
val Int.w: Int
    get() = ScreenScaler.getDefault().scaleWidth(this)

fun TextView.setTextColorResource(@ColorRes id: Int) = setTextColorRes(id)

fun View.show(flag: Boolean) = setVisible(flag)

fun View.showOrHide(flag: Boolean) = setVisible(flag)

/**
 * A focused text is drawn bold, an unfocused one plain.
 */
fun TextView.onfocus(hasFocus: Boolean) {
    paint.isFakeBoldText = hasFocus
    invalidate()
}

fun TextView.setHighlighted(flag: Boolean) = FocusHighlighter.setHighlighted(this, flag)

/*
 * Shows up to six typed characters in a row of six equal cells built in init, one character per
 * cell from the left. setNum, deleteNum and clear edit one shared buffer, and each change goes
 * through onTextChanged, which redraws every cell and passes the whole text to the single
 * listener.
 */
package com.tv.overseas.hltv.personal.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The code typed on the self-built import number pad, one cell per digit, up to six digits.
 */
class NumberInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val digits = StringBuilder()
    private var textChangeListener: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // The gap is 8 dp in pixels: at density 2.0 it is 16 px. Only cells after the first get
        // it, so six cells have five gaps.
        val gap = (8 * resources.displayMetrics.density).toInt()
        repeat(MAX_LENGTH) { index ->
            val cell = TextView(context)
            cell.gravity = Gravity.CENTER
            cell.setTextColor(Color.WHITE)
            cell.textSize = 24f
            cell.setBackgroundColor(0x33FFFFFF)
            val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            if (index > 0) params.marginStart = gap
            addView(cell, params)
        }
    }

    fun getText(): String = digits.toString()

    /** Appends one digit; a full code takes no more. */
    fun setNum(num: String) {
        // The whole string is taken or refused: at length 5, "12" is refused and the listener is
        // not called.
        if (digits.length + num.length > MAX_LENGTH) return
        digits.append(num)
        onTextChanged()
    }

    fun deleteNum() {
        if (digits.isEmpty()) return
        digits.deleteCharAt(digits.length - 1)
        onTextChanged()
    }

    fun clear() {
        digits.setLength(0)
        onTextChanged()
    }

    fun setTextChangeListener(listener: (String) -> Unit) {
        textChangeListener = listener
    }

    private fun onTextChanged() {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).text = if (i < digits.length) digits[i].toString() else ""
        }
        textChangeListener?.invoke(getText())
    }

    companion object {
        private const val MAX_LENGTH = 6
    }
}

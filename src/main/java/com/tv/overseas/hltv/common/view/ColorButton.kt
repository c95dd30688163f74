/*
 * A MaterialButton whose icon tint follows focus and selection, and whose text size, line spacing,
 * icon size and layout are scaled through ScreenScaler. Three tints are read from XML attributes
 * at construction and swapped in onFocusChanged and setSelected. In both, selection takes priority
 * over focus. Loading a remote icon with setIconDrawable turns this tinting off permanently, so
 * the loaded image keeps its own colors. Scaling of the icon and view runs on the first attach
 * only.
 */
package com.tv.overseas.hltv.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.tv.overseas.hltv.common.R
import app.core.ScreenScaler

open class ColorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * One-shot guard so the icon and view are scaled only on the first attach. Re-attaching would
     * otherwise scale them again.
     */
    private var canChangeTint: Boolean = true
    /**
     * Cleared once a remote icon has loaded. After that, focus and selection changes stop
     * overwriting the icon tint.
     */
    private var canChangeTint2: Boolean = true
    private var normalTint: ColorStateList? = null
    private var focusTint: ColorStateList? = null
    private var selectedTint: ColorStateList? = null
    private var iconTarget: SimpleTarget<Drawable>? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorButton)
        // The defaults are white when normal and black when focused or selected, used when the
        // attribute is absent.
        val normalColor = typedArray.getColor(R.styleable.ColorButton_cb_icon_normal_color, Color.WHITE)
        val focusColor = typedArray.getColor(R.styleable.ColorButton_cb_icon_focus_color, Color.BLACK)
        val selectedColor = typedArray.getColor(R.styleable.ColorButton_cb_icon_selected_color, Color.BLACK)
        normalTint = ColorStateList.valueOf(normalColor)
        focusTint = ColorStateList.valueOf(focusColor)
        selectedTint = ColorStateList.valueOf(selectedColor)
        typedArray.recycle()
        // Reassigning the value runs the XML text size back through the overridden setTextSize, so
        // the inflated size gets scaled too.
        textSize = textSize
        // The XML line-spacing extra is scaled by screen height and reapplied with the unchanged
        // multiplier.
        val padding = ScreenScaler.getDefault().scaleHeight(lineSpacingExtra.toInt())
        setLineSpacing(padding.toFloat(), lineSpacingMultiplier)
        // Starts with the normal tint, since a new button is neither focused nor selected.
        iconTint = normalTint
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //按钮图标的设置
        if (canChangeTint) {
            canChangeTint = false
            // Icon size is scaled by screen width. The view itself is then scaled once by
            // ScreenScaler.scaleView.
            val w = ScreenScaler.getDefault().scaleWidth(iconSize)
            iconSize = w
            ScreenScaler.getDefault().scaleView(this)
        }

    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (canChangeTint2) {
            // Selection wins over focus: focused and selected gives selectedTint, focused only
            // gives focusTint, and neither gives normalTint.
            iconTint = if (hasFocus()) {
                if (isSelected) selectedTint else focusTint
            } else {
                if (isSelected) selectedTint else normalTint
            }
        }
    }

    fun setIconDrawable(url: String?) {
        if (!url.isNullOrEmpty()) {
            val options = RequestOptions.circleCropTransform()
            // Only a load still running is cleared; clearing a finished one would free the icon
            // still shown.
            iconTarget?.let { if (it.request?.isComplete != true) Glide.with(context).clear(it) }
            iconTarget = Glide.with(context)
                    .asDrawable()
                    .apply(options)
                    .load(url)
                    .into(object : SimpleTarget<Drawable>() {
                        // The tint is cleared so the loaded drawable shows its own colors. The
                        // flag stops later focus or selection changes from re-tinting it.
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            canChangeTint2 = false
                            iconTint = null
                            icon = resource
                        }
                    })
        }
    }

    /**
     * Only the stored tint changes here; invalidate does not reapply iconTint. The new color shows
     * on the next focus or selection change.
     */
    fun setIconFocusColor(focusColor: Int) {
        focusTint = ColorStateList.valueOf(focusColor)
        invalidate()
    }




    override fun setSelected(select: Boolean) {
        super.setSelected(select)
        if (canChangeTint2) {
            // Deselecting falls back to the focus or normal tint, depending on whether the button
            // currently has focus.
            iconTint = if (select) {
                selectedTint
            } else {
                if (hasFocus()) focusTint else normalTint
            }
        }
    }

    /**
     * The single-argument form is treated as pixels, unlike TextView's default scaled-pixel unit.
     */
    override fun setTextSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Every call scales the size whatever the unit. If scaling throws, the unscaled size is
     * applied instead.
     */
    override fun setTextSize(unit: Int, size: Float) {
        var targetSize = size
        try {
            targetSize = ScreenScaler.getDefault().scaleSize(size).toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.setTextSize(unit, targetSize)
    }

}

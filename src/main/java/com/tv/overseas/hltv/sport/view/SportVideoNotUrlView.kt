/*
 * Inflates a full-size layout whose only dynamic part is a focus-match label. The label's text is
 * set from a boolean, and the caller keeps the collect state.
 */
package com.tv.overseas.hltv.sport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.SportVideoNotUrlBinding
import com.ralredor.scale.ScaleConstraintLayout

class SportVideoNotUrlView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ScaleConstraintLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding by lazy { SportVideoNotUrlBinding.inflate(LayoutInflater.from(context), this) }

    /**
     * The root layout parameters are replaced so the inflated content fills this view.
     */
    init {
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun setCollectStatus(isCollect: Boolean) {
        // Each call overwrites the label, so the last call decides the text.
        binding.tvCollect.text = if (isCollect) "已加入焦点赛" else "加入焦点赛"
    }

}

/*
 * Supplies a lazy initializer that inflates the seek-control layout into the given view, which
 * becomes its parent, on first access.
 */
package com.tv.overseas.hltv.player.vod.control

import android.content.Context
import android.view.LayoutInflater
import app.core.VodSeekControlBinding

internal class BindingInflater(private val context: Context, private val view: VodSeekControlView) : () -> VodSeekControlBinding {

    override fun invoke(): VodSeekControlBinding {
        return VodSeekControlBinding.inflate(LayoutInflater.from(context), view)
    }
}

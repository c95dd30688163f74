/*
 * A function object that inflates LivePlayControlBinding and attaches it to the given control
 * view. It serves as that view's lazy binding initializer.
 */
package com.tv.overseas.hltv.live

import android.content.Context
import android.view.LayoutInflater
import app.core.LivePlayControlBinding

class BindingInitializer(private val context: Context, private val view: LivePlayControlView) :
    () -> LivePlayControlBinding {
    override fun invoke(): LivePlayControlBinding {
        return LivePlayControlBinding.inflate(LayoutInflater.from(context), view, true)
    }

}

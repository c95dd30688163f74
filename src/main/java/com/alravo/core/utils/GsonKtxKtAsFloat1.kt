/*
 * Returns the wrapped JSON element as a Float when invoked, or null for a null element.
 */
package com.alravo.core.utils

import com.google.gson.JsonElement
import kotlin.jvm.internal.Lambda

class GsonKtxKtAsFloat1(@JvmField val `$this_asFloat`: JsonElement?) : Lambda<Float?>(0), () -> Float? {
    override fun invoke(): Float? {
        return `$this_asFloat`?.asFloat
    }
}

/*
 * Returns the wrapped JSON element as an Int when invoked, or null for a null element.
 */
package com.alravo.core.utils

import com.google.gson.JsonElement
import kotlin.jvm.internal.Lambda

class GsonKtxKtAsInt1(@JvmField val `$this_asInt`: JsonElement?) : Lambda<Int?>(0), () -> Int? {
    override fun invoke(): Int? {
        return `$this_asInt`?.asInt
    }
}

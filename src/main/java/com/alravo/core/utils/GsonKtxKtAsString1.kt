/*
 * Returns the wrapped JSON element as a String when invoked, or null for a null element.
 */
package com.alravo.core.utils

import com.google.gson.JsonElement
import kotlin.jvm.internal.Lambda

class GsonKtxKtAsString1(@JvmField val `$this_asString`: JsonElement?) : Lambda<String?>(0), () -> String? {
    override fun invoke(): String? {
        return `$this_asString`?.asString
    }
}

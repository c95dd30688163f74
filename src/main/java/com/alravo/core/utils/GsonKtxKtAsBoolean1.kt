/*
 * Returns the wrapped JSON element as a Boolean when invoked, or null for a null element.
 */
package com.alravo.core.utils

import com.google.gson.JsonElement
import kotlin.jvm.internal.Lambda

class GsonKtxKtAsBoolean1(@JvmField val `$this_asBoolean`: JsonElement?) : Lambda<Boolean?>(0), () -> Boolean? {
    override fun invoke(): Boolean? {
        return `$this_asBoolean`?.asBoolean
    }
}

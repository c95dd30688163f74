/*
 * Returns the wrapped JSON element as a Long when invoked, or null for a null element.
 */
package com.alravo.core.utils

import com.google.gson.JsonElement
import kotlin.jvm.internal.Lambda

class GsonKtxKtAsLong1(@JvmField val `$this_asLong`: JsonElement?) : Lambda<Long?>(0), () -> Long? {
    override fun invoke(): Long? {
        return `$this_asLong`?.asLong
    }
}

/*
 * Java-callable static wrappers that store nullable Size and SizeF values in a Bundle under a
 * given key.
 */
package app.core

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizeHelper {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, value: Size?) {
        bundle.putSize(key, value)
    }

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
        bundle.putSizeF(key, value)
    }
}

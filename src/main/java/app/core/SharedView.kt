/*
 * Holds one View in a static slot that any code can set or read.
 */
package app.core

import android.view.View

object SharedView {
    @JvmStatic
    var sharedView: View? = null
}

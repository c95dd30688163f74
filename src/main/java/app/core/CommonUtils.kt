package app.core

import android.content.Context

object CommonUtils {
    /**
     * Screen width over the 1920 px design width.
     */
    fun scaleFactor(): Float = ApiUtils.getScale()

    /**
     * Opens what an intercepted tab points to: the app [type] names (its [param] link, or its
     * launcher screen) when installed, else its download page [target].
     */
    fun openTarget(context: Context, type: String?, target: String?, param: String?) =
        ApiUtils.openApp(context, type, target, param)
}
